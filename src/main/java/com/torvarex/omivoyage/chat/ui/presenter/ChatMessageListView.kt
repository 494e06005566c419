/*
 * Message screen callbacks: a progress toggle, a nullable error message, and appending loaded
 * messages.
 */
package com.torvarex.omivoyage.chat.ui.presenter

import com.torvarex.entities.chat.ChatMessage

interface ChatMessageListView {

    fun showChatMessagesProgress()
    fun showChatMessagesError(message : String?)
    fun hideChatMessagesProgress()
    fun appendList(list : List<ChatMessage>)
}
