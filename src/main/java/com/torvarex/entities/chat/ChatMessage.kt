/*
 * One chat message that DateGrouper can mark as the last of its day through isEndOfGroup. That
 * flag, isRead and isSystemMessage default to false.
 */
package com.torvarex.entities.chat

import com.torvarex.entities.base.DateGroupable

class ChatMessage(
    val id: Long,
    val senderId: Long,
    val receiverId: Long,
    override val createdAt: Long,
    val message: String?,
    val senderPicture: String?,
    val receiverPicture: String?,
    val isSystemMessage: Boolean = false,
    var isRead: Boolean = false,
    override var isEndOfGroup: Boolean = false
): DateGroupable
