/*
 * One trip in a list: its places, dates, traveller summary and count of pending requests.
 */
package com.torvarex.entities.trip

import com.google.gson.annotations.SerializedName

class Trip(
    val tripId: Long,
    var departurePlace: Place,
    var arrivalPlace: Place,
    @SerializedName("travellerRaiting")
    var travellerRating: Float,
    var travellerPicture: String,
    var travellerName: String,
    var createdAt: Long,
    var pendingRequestsCount: Int,
    var dateOfDeparture: Long,
    var dateOfArrival: Long
)
