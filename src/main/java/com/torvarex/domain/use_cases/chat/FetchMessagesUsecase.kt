/*
 * Domain entry point for fetching the latest chat messages described by a FetchMessagesRequest,
 * delivered to the caller's observer.
 */
package com.torvarex.domain.use_cases.chat

import com.torvarex.entities.chat.ChatMessageListResponse
import com.torvarex.entities.chat.FetchMessagesRequest

import io.reactivex.observers.DefaultObserver

interface FetchMessagesUsecase {

    fun fetchLastMessages(callback: DefaultObserver<ChatMessageListResponse>,
                          token: String, request: FetchMessagesRequest)
}
