/*
 * API reply whose JSON "data" field Gson parses into chatDetails, next to the inherited status
 * code and message.
 */
package com.torvarex.entities.chat

import com.torvarex.entities.base.BaseApiResponse
import com.google.gson.annotations.SerializedName

class ChatDetailsResponse(
    statusCode: Int,
    message: String,
    @field:SerializedName("data") val chatDetails: ChatDetails
) : BaseApiResponse(statusCode, message)
