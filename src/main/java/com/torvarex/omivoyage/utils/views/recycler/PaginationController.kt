/*
 * Pages a list into a RecyclerViewAdapter. attachTo must come first: it stores the context and
 * adds a scroll listener that marks a page as loading and calls loadData. The caller then passes
 * each fetched page to update. update clears the loading flag, appends the items and moves the
 * start forward. An empty page instead marks the end and shows an "all loaded" toast. The paging
 * state lives in the shared PaginationParams.
 */
package com.torvarex.omivoyage.utils.views.recycler

import android.content.Context
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.base.adapter.RecyclerViewAdapter

import org.jetbrains.anko.toast

class PaginationController<M, VH : RecyclerView.ViewHolder>(val adapter: RecyclerViewAdapter<M, VH>,
                                                           private var paginationParams: PaginationParams,
                                                           private var loadData: () -> Unit) {

    /**
     * This is set only in attachTo. If an empty page reaches update before attachTo has run,
     * showToast throws.
     */
    private lateinit var context: Context
    private var toShowToast = true

    fun attachTo(rv: RecyclerView) {
        this.context = rv.context
        // A page is marked loading as it is asked for, so scrolling on does not ask for it twice.
        rv.paginationListener({ paginationParams.isPageLoading = true; loadData() }, paginationParams)
        // The layout manager and adapter are only filled in when absent. The scroll check casts
        // the layout manager to LinearLayoutManager.
        if (rv.layoutManager == null) rv.layoutManager = LinearLayoutManager(rv.context)
        if (rv.adapter == null) rv.adapter = adapter
    }

    fun update(items: List<M>) {
        // Only an empty page marks the end. A short page still counts as a normal page.
        paginationParams.isLastPage = items.isEmpty()
        paginationParams.isPageLoading = false

        if (!paginationParams.isLastPage) {
            // For example, start 0 with count 20 becomes 20, ready for the next request.
            paginationParams.increaseStart()
            adapter.items.addAll(items)
            adapter.notifyDataSetChanged()
        } else {
            showToast()
        }
    }

    private fun showToast() {
        if (toShowToast) {
            toShowToast = false
            context.toast(R.string.all_data_is_loaded)
            // The message shows at most once a second: it is allowed again a second later.
            val handler = Handler()
            handler.postDelayed(object : Runnable {
                override fun run() {
                    toShowToast = true
                }
            }, 1000)
        }
    }
}
