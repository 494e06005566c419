// Stand-in for SectionedRecyclerViewAdapter (not on Maven Central): one section, an optional header
// row followed by getContentItemsTotal() item rows; an invisible section shows no rows.
package io.github.luizgrp.sectionedrecyclerviewadapter

import android.support.v7.widget.RecyclerView
import android.view.View

abstract class StatelessSection(sectionParameters: SectionParameters?) {

    val itemResourceId: Int
    val headerResourceId: Int?

    init {
        requireNotNull(sectionParameters) { "SectionParameters are required" }
        itemResourceId = sectionParameters.itemResourceId
        headerResourceId = sectionParameters.headerResourceId
    }

    var isVisible = true

    val hasHeader: Boolean get() = headerResourceId != null

    /** Rows this section shows: header (if any) plus items, or none when invisible. */
    val sectionItemsTotal: Int get() = if (!isVisible) 0 else (if (hasHeader) 1 else 0) + getContentItemsTotal()

    abstract fun getContentItemsTotal(): Int

    abstract fun getItemViewHolder(view: View?): RecyclerView.ViewHolder

    /** [position] is the item's index within this section. */
    abstract fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int)

    open fun getHeaderViewHolder(view: View?): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(view!!) {}

    open fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {}
}
