/*
 * Callbacks the chat details presenter drives: progress on and off, a possibly null error message,
 * and filling in the loaded details.
 */
package com.torvarex.omivoyage.chat.ui.presenter

import com.torvarex.entities.chat.ChatDetails

interface ChatDetailsView {

    fun showChatDetailsProgress()
    fun hideChatDetailsProgress()
    fun showChatDetailsError(message : String?)
    fun fillChatDetailsInfo(chatDetails: ChatDetails, toUpdateChat : Boolean)
}
