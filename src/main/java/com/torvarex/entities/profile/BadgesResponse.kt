/*
 * Gson maps the JSON "data" object to badges; status code and message go to BaseApiResponse.
 */
package com.torvarex.entities.profile

import com.torvarex.entities.base.BaseApiResponse
import com.google.gson.annotations.SerializedName

class BadgesResponse(
    statusCode: Int,
    message: String,
    @SerializedName("data")
    var badges: BadgesInfo
) : BaseApiResponse(statusCode, message)
