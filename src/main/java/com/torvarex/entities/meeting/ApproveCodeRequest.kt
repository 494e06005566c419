package com.torvarex.entities.meeting

/**
 * Body holding only the chat id; Gson writes it as a single "chatId" field.
 */
class ApproveCodeRequest(
    val chatId: Long
)
