/*
 * Gson maps the JSON "data" array to comments; status code and message go to BaseApiResponse.
 */
package com.torvarex.entities.meeting

import com.torvarex.entities.base.BaseApiResponse
import com.google.gson.annotations.SerializedName

class CommentsResponse(
    statusCode: Int,
    message: String,
    @SerializedName("data")
    val comments: MutableList<Comment>
) : BaseApiResponse(statusCode, message)
