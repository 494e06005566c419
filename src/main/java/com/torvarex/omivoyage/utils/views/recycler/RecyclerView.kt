/*
 * Calls loadData when a drag begins while the last item is visible, no page is loading and the end
 * has not been reached.
 */
package com.torvarex.omivoyage.utils.views.recycler

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

fun RecyclerView.paginationListener(loadData: () -> Unit, pageLoading: () -> Boolean, isLastPage: () -> Boolean) {
    this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // The check runs only when a drag starts, so reaching the end by a fling alone does
            // not trigger a load.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // The cast throws unless the layout manager is a LinearLayoutManager or a subclass
                // of it. With 20 items, a load needs position 19 to be visible.
                if ((this@paginationListener.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() ==
                        this@paginationListener.adapter.itemCount - 1
                        && !pageLoading()
                        && !isLastPage()) {
                    loadData.invoke()
                }
            }
        }
    })
}

fun RecyclerView.paginationListener(loadData: () -> Unit, paginationParams: PaginationParams) {
    // The lambdas read the params at each check, so later changes to the flags take effect.
    paginationListener(loadData, { paginationParams.isPageLoading }, { paginationParams.isLastPage })
}
