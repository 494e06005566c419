/*
 * Domain operation for loading a page of chats, chosen by start and count.
 */
package com.torvarex.domain.use_cases.chat

import com.torvarex.entities.chat.ChatsListResponse

import io.reactivex.observers.DefaultObserver

interface GetChatsListUsecase {

    fun getChats(callback: DefaultObserver<ChatsListResponse>, token: String,
                 start: Int, count: Int)
}
