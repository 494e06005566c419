// Stand-in for SectionedRecyclerViewAdapter (not on Maven Central): a RecyclerView adapter that lays
// out its sections one after another. An adapter position maps to (section, header or item index);
// the view type encodes the section index and whether the row is its header or an item.
package io.github.luizgrp.sectionedrecyclerviewadapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

open class SectionedRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val sections = mutableListOf<StatelessSection>()

    fun addSection(section: StatelessSection) {
        sections.add(section)
    }

    override fun getItemCount() = sections.sumOf { it.sectionItemsTotal }

    override fun getItemViewType(position: Int): Int {
        val (sectionIndex, index) = locate(position)
        return sectionIndex * 2 + if (index == HEADER) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val section = sections[viewType / 2]
        val header = viewType % 2 == 0
        val layout = if (header) section.headerResourceId!! else section.itemResourceId
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return if (header) section.getHeaderViewHolder(view) else section.getItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (sectionIndex, index) = locate(position)
        val section = sections[sectionIndex]
        if (index == HEADER) section.onBindHeaderViewHolder(holder) else section.onBindItemViewHolder(holder, index)
    }

    /** (section index, item index within the section or [HEADER]) of an adapter position. */
    private fun locate(position: Int): Pair<Int, Int> {
        var rest = position
        sections.forEachIndexed { sectionIndex, section ->
            val rows = section.sectionItemsTotal
            if (rest < rows) {
                return sectionIndex to if (section.hasHeader) rest - 1 else rest
            }
            rest -= rows
        }
        throw IndexOutOfBoundsException("Invalid position $position")
    }

    private companion object {
        const val HEADER = -1
    }
}
