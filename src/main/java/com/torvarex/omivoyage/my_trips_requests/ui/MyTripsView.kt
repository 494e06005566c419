/*
 * Callbacks the trips presenter drives: filling the list, refresh results, progress toggling and
 * error messages.
 */
package com.torvarex.omivoyage.my_trips_requests.ui

import com.torvarex.entities.trip.TripsResponse

interface MyTripsView {
    fun fillTripsList(response: TripsResponse)
    fun showMyTripsProgress()
    fun hideMyTripsProgress()
    fun showMyTripsError(message: String)
    fun onRefreshTrips(response: TripsResponse)
}
