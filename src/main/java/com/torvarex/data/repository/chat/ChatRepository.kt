/*
 * Callback-style contract for chat traffic with the backend. Each method takes the DefaultObserver
 * that receives the parsed response, the token string sent with the call, and then paging values,
 * a chat id or a request object. Nothing is returned. Results and failures reach the caller only
 * through the observer's onNext, onError and onComplete.
 */
package com.torvarex.data.repository.chat

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.chat.ChatDetailsResponse
import com.torvarex.entities.chat.ChatMessageListResponse
import com.torvarex.entities.chat.ChatsListResponse
import com.torvarex.entities.chat.FetchMessagesRequest
import com.torvarex.entities.chat.MarkReadRequest
import com.torvarex.entities.chat.SendMessageRequest
import com.torvarex.entities.chat.SuggestPriceRequest

import io.reactivex.observers.DefaultObserver

/**
 * Every call starts its request immediately; results and errors arrive through the callback.
 */
interface ChatRepository {
    /**
     * start and count form the paging window. ChatRepositoryImpl passes them through unchanged and
     * checks neither range nor sign.
     */
    fun getChatsList(callback: DefaultObserver<ChatsListResponse>, token: String, start: Int, count: Int)
    fun getChatDetails(callback: DefaultObserver<ChatDetailsResponse>, token: String, chatId: Long)
    fun getChatMessages(callback: DefaultObserver<ChatMessageListResponse>, token: String, chatId: Long, start: Int, count: Int)
    /**
     * The request object is sent as given, so the caller fills its fields.
     */
    fun fetchLastMessages(callback: DefaultObserver<ChatMessageListResponse>, token: String, request: FetchMessagesRequest)
    fun markAsRead(callback: DefaultObserver<BaseApiResponse>, token: String, request: MarkReadRequest)
    fun postMessage(callback: DefaultObserver<BaseApiResponse>, token: String, request: SendMessageRequest)
    fun suggestPrice(callback: DefaultObserver<BaseApiResponse>, token: String, request: SuggestPriceRequest)
}
