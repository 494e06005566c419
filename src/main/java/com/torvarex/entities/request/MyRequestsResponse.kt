/*
 * Gson fills requests with MyRequest entries from the JSON "data" field, while the status code and
 * message go to BaseApiResponse.
 */
package com.torvarex.entities.request

import com.torvarex.entities.base.BaseApiResponse
import com.google.gson.annotations.SerializedName

class MyRequestsResponse(
        statusCode: Int,
        message: String,
        @SerializedName("data") val requests: List<MyRequest>
) : BaseApiResponse(statusCode, message)
