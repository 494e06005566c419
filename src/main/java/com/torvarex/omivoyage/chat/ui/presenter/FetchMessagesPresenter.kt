/*
 * Contract for refreshing a chat with its latest messages from a token and a FetchMessagesRequest,
 * with callbacks for the response and for errors.
 */
package com.torvarex.omivoyage.chat.ui.presenter

import com.torvarex.entities.chat.ChatMessageListResponse
import com.torvarex.entities.chat.FetchMessagesRequest
import com.torvarex.omivoyage.base.DisposablePresenter

interface FetchMessagesPresenter : DisposablePresenter<FetchMessagesView>{

    fun updateMessages(token : String, request : FetchMessagesRequest)
    fun onFetchMessagesResponse(response : ChatMessageListResponse)
    fun onError(message : String?)
}
