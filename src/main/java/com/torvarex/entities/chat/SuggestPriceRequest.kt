/*
 * Request body with a chat id and a suggested price as a Double.
 */
package com.torvarex.entities.chat

class SuggestPriceRequest(
    val chatId: Long,
    val price: Double
)
