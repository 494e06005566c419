/*
 * Wraps a RequestId that Gson reads from the JSON "data" field, alongside the status code and
 * message passed on to BaseApiResponse.
 */
package com.torvarex.entities.request

import com.torvarex.entities.base.BaseApiResponse
import com.google.gson.annotations.SerializedName

class MakeRequestResponse(
        statusCode: Int,
        message: String,
        @SerializedName("data") val id: RequestId
) : BaseApiResponse(statusCode, message)
