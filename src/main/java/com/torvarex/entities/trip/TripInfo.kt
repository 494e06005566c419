/*
 * Trip dates and places, each of which may be null.
 */
package com.torvarex.entities.trip

class TripInfo (
    var dateOfDeparture: Long?,
    var dateOfArrival: Long?,
    var departurePlace: Place?,
    var arrivalPlace: Place?
)
