/*
 * Holds the paging state shared by the scroll listener and PaginationController: the loading and
 * last-page flags, the current start and the page size.
 */
package com.torvarex.omivoyage.utils.views.recycler

class PaginationParams(var isPageLoading: Boolean = false,
                       var isLastPage: Boolean = false,
                       var start: Int,
                       var count: Int) {

    /**
     * These are kept so reset can restore them. reset leaves both flags as they are.
     */
    private val initialStart: Int = start
    private val initialCount: Int = count

    fun increaseStart() {
        start += count
    }

    fun decreaseStart() {
        start -= count
    }

    fun reset() {
        start = initialStart
        count = initialCount
    }
}
