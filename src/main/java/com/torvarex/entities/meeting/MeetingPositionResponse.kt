/*
 * Gson maps the JSON "data" object to position; status code and message go to BaseApiResponse.
 */
package com.torvarex.entities.meeting

import com.torvarex.entities.base.BaseApiResponse
import com.google.gson.annotations.SerializedName

class MeetingPositionResponse(
    statusCode: Int,
    message: String,
    @SerializedName("data")
    val position: MeetingPosition
) : BaseApiResponse(statusCode, message)
