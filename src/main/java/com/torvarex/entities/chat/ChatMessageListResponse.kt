/*
 * API reply whose JSON "data" array becomes messages, next to the inherited status code and
 * message.
 */
package com.torvarex.entities.chat

import com.torvarex.entities.base.BaseApiResponse
import com.google.gson.annotations.SerializedName

class ChatMessageListResponse(
    statusCode: Int,
    message: String,
    @SerializedName("data")
    val messages: List<ChatMessage>
) : BaseApiResponse(statusCode, message)
