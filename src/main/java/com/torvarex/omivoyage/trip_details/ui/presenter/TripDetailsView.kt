/*
 * Callbacks the trip details presenter drives; progress is shown before a load and hidden before
 * either the error or the data.
 */
package com.torvarex.omivoyage.trip_details.ui.presenter

import com.torvarex.entities.trip.TripDetails

interface TripDetailsView {


    fun showTripDetailsProgress()

    fun hideTripDetailsProgress()

    fun showTripDetailsError(message: String?)

    fun fillTripDetails(tripDetails: TripDetails)

    fun initRequestSentState(requestId: Long)

    fun showTooMuchRequestsView()

}
