/*
 * Request body that holds only the id of the chat whose price is approved.
 */
package com.torvarex.entities.chat

class ApprovePriceRequest(val chatId: Long)
