/*
 * One row of a chat list. The last message's text and date and the profile picture may be null,
 * and Gson fills messengerId from the JSON key userId.
 */
package com.torvarex.entities.chat

import com.torvarex.entities.trip.TripInfo
import com.google.gson.annotations.SerializedName

class ChatEntry(
    val id: Long,
    var lastMessage: String?,
    var profilePicture: String?,
    var userName: String,
    var lastMessageName: String,
    var lastMessageDate: Long?,
    var tripInfo: TripInfo,
    var hasUnreadMessages: Boolean,
    @SerializedName("userId")
    var messengerId: Long
)
