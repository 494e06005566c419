/*
 * Contract for loading chat entries into a ChatListView by token, start and count, with callbacks
 * for the response and for errors.
 */
package com.torvarex.omivoyage.chat.ui.presenter

import com.torvarex.entities.chat.ChatsListResponse
import com.torvarex.omivoyage.base.DisposablePresenter

interface ChatListPresenter : DisposablePresenter<ChatListView> {

    fun getChatList(token : String, start : Int, count : Int)
    fun onChatListResponse(response: ChatsListResponse)
    fun onError(message: String?)

}
