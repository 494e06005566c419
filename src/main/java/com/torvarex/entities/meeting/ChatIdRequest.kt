/*
 * Request body carrying a single chat id, which can be reassigned after construction.
 */
package com.torvarex.entities.meeting

class ChatIdRequest(
    var chatId: Long
)
