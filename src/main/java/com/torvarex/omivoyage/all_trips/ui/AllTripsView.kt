/*
 * Screen callbacks for trips: separate progress indicators for full loads and for pagination,
 * replacing versus appending the list, and an error.
 */
package com.torvarex.omivoyage.all_trips.ui

import com.torvarex.entities.trip.TripsResponse

interface AllTripsView {

    fun showProgress()

    fun hideProgress()

    fun showPaginationProgress()

    fun hidePaginationProgress()

    fun refillList(response: TripsResponse)

    fun appendTripsList(response: TripsResponse)

    fun showGetTripsError()
}
