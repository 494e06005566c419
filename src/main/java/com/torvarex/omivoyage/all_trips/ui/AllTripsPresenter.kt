/*
 * Contract for a presenter that loads trips either as a fresh filtered list or as a further page,
 * with a callback for each kind of result and one for failures.
 */
package com.torvarex.omivoyage.all_trips.ui

import com.torvarex.entities.trip.TripFilter
import com.torvarex.entities.trip.TripsResponse
import com.torvarex.omivoyage.base.DisposablePresenter

interface AllTripsPresenter : DisposablePresenter<AllTripsView> {

    fun getTripsWithNewFilter(token: String, start: Int, count: Int, filter: TripFilter?)

    fun getPagedTrips(token: String, start: Int, count: Int, filter: TripFilter?)

    fun onNewFilterTripsReceived(tripsResponse: TripsResponse)

    fun onPagingTripsReceived(tripsResponse: TripsResponse)

    fun onError()
}
