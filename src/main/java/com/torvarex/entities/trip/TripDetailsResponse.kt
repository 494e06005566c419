/*
 * Response that wraps one trip's details along with the status code and message held by
 * BaseApiResponse.
 */
package com.torvarex.entities.trip

import com.torvarex.entities.base.BaseApiResponse
import com.google.gson.annotations.SerializedName

class TripDetailsResponse(
    statusCode: Int,
    message: String,
    @SerializedName("data") val tripDetails: TripDetails
) : BaseApiResponse(statusCode, message)
