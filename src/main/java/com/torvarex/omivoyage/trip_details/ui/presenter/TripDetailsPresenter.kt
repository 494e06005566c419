/*
 * Contract for loading one trip's details by token and id; MAX_REQUESTS is a shared constant
 * reachable as TripDetailsPresenter.MAX_REQUESTS.
 */
package com.torvarex.omivoyage.trip_details.ui.presenter

import com.torvarex.entities.trip.TripDetailsResponse

interface TripDetailsPresenter {
    fun getTripDetails(token: String,tripId : Long)
    fun onReceivingTripDetails(response: TripDetailsResponse)
    fun onError(message: String?)
    companion object {
        val MAX_REQUESTS = 4
    }
}
