/*
 * Holds the departure and arrival places and dates sent to create a trip.
 */
package com.torvarex.entities.trip

class AddTripRequest(
    val arrivalPlace: PlaceIds,
    var departurePlace: PlaceIds,
    var dateOfDeparture: Long,
    var dateOfArrival: Long
)
