/*
 * Contract for loading a chat's messages by token, chat id, start and count into a
 * ChatMessageListView, with response and error callbacks.
 */
package com.torvarex.omivoyage.chat.ui.presenter

import com.torvarex.entities.chat.ChatMessageListResponse
import com.torvarex.omivoyage.base.DisposablePresenter

interface ChatMessageListPresenter : DisposablePresenter<ChatMessageListView> {

    fun getChatMessages(token : String, chatId : Long, start: Int, count: Int)
    fun onReceivingMessages(response : ChatMessageListResponse)
    fun onError(message: String?)

}
