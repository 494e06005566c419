/*
 * Domain operation for loading a page of one chat's messages, selected by chat id, start and
 * count.
 */
package com.torvarex.domain.use_cases.chat

import com.torvarex.entities.chat.ChatMessageListResponse

import io.reactivex.observers.DefaultObserver

interface GetChatMessagesUsecase {

    fun getChatMessages(callback: DefaultObserver<ChatMessageListResponse>, token: String,
                        chatId: Long, start: Int, count: Int)
}
