/*
 * Request body with a chat id and the text to send.
 */
package com.torvarex.entities.chat

class SendMessageRequest(
    val chatId: Long,
    val message: String
)
