/*
 * Callbacks for applying fetched messages or showing a nullable fetch error.
 */
package com.torvarex.omivoyage.chat.ui.presenter

import com.torvarex.entities.chat.ChatMessage

interface FetchMessagesView {

    fun updateChatList(list : List<ChatMessage>)
    fun showFetchError(message : String?)
}
