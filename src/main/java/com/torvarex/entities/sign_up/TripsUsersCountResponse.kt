/*
 * Gson reads the stats object from the JSON "data" field, while the status code and message go to
 * BaseApiResponse.
 */
package com.torvarex.entities.sign_up

import com.torvarex.entities.base.BaseApiResponse
import com.google.gson.annotations.SerializedName

class TripsUsersCountResponse(
        statusCode: Int,
        message: String,
        @SerializedName("data") val stats: TripsUsersCount
) : BaseApiResponse(statusCode, message)
