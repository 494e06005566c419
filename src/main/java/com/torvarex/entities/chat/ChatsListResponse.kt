/*
 * API reply whose JSON "data" array becomes the list of chat entries, with the inherited status
 * fields.
 */
package com.torvarex.entities.chat

import com.torvarex.entities.base.BaseApiResponse
import com.google.gson.annotations.SerializedName

class ChatsListResponse(
    statusCode: Int,
    message: String,
    @SerializedName("data")
    val chats: List<ChatEntry>
) : BaseApiResponse(statusCode, message)
