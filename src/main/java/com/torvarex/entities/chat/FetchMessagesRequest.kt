/*
 * Request body that pairs a chat id with a message creation timestamp.
 */
package com.torvarex.entities.chat

class FetchMessagesRequest(
    var chatId: Long,
    var messageCreatedAt: Long
)
