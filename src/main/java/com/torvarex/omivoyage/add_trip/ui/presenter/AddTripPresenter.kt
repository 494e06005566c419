/*
 * Contract for adding a trip: send a request with a token, then receive either the response or an
 * error message.
 */
package com.torvarex.omivoyage.add_trip.ui.presenter

import com.torvarex.entities.trip.AddTripRequest
import com.torvarex.entities.trip.AddTripResponse

interface AddTripPresenter
{
    fun addTrip(token: String, request: AddTripRequest)
    fun onAddResponse(response: AddTripResponse)
    fun onError(message: String?)
}
