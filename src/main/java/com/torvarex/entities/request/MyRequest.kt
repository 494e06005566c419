/*
 * Pairs a Trip with its request details, which Gson reads from the JSON "request" field.
 */
package com.torvarex.entities.request

import com.torvarex.entities.trip.Trip
import com.google.gson.annotations.SerializedName

class MyRequest(
        val trip: Trip,
        @SerializedName("request") val requestInfo: MyRequestInfo
)
