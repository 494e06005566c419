/*
 * Status and message response whose JSON data field deserializes into a trip list.
 */
package com.torvarex.entities.trip

import com.torvarex.entities.base.BaseApiResponse
import com.google.gson.annotations.SerializedName

class TripsResponse(statusCode: Int, message: String, @SerializedName("data") var trips: List<Trip>) : BaseApiResponse(statusCode, message)
