/*
 * Request body that names a chat and one message in it by id.
 */
package com.torvarex.entities.chat

class MarkReadRequest(
    var chatId: Long,
    var messageId: Long
)
