/*
 * Full detail of one trip: the traveller's name, picture and counts, both places and dates,
 * rating, request status, chat and request ids, and an ownership flag.
 */
package com.torvarex.entities.trip

import com.torvarex.entities.request.RequestStatus

class TripDetails(
    val travellerId: Long,
    val travellerName: String,
    val travellerPicture: String?,
    var acceptedRequests: Int = 0,
    val travellerTripsCount: Int,
    val travellerTransactionsCount: Int,
    val departurePlace: Place,
    val arrivalPlace: Place,
    val dateOfDeparture: Long,
    var requestStatus: RequestStatus?,
    val rating: Float,
    val chatId: Long?,
    val requestId: Long,
    val isMyTrip: Boolean,
    val dateOfArrival: Long
)
