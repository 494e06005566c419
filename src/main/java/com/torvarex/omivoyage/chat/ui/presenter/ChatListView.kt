/*
 * Chat list screen callbacks: a progress toggle, a nullable error message, and appending entries.
 */
package com.torvarex.omivoyage.chat.ui.presenter

import com.torvarex.entities.chat.ChatEntry

interface ChatListView {

    fun showChatListProgress()
    fun hideChatListProgress()
    fun showError(message : String?)
    fun appendList(list : List<ChatEntry>)
}
