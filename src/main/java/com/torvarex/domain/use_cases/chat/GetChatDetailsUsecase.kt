/*
 * Domain operation for loading one chat's details by its id, reported through an RxJava observer.
 */
package com.torvarex.domain.use_cases.chat

import com.torvarex.entities.chat.ChatDetailsResponse

import io.reactivex.observers.DefaultObserver

interface GetChatDetailsUsecase {

    fun getChatDetails(callback: DefaultObserver<ChatDetailsResponse>, token: String,
                       chatId: Long)
}
