/*
 * Sends a chat message by forwarding it to the postMessage method of a ChatRepository, which a
 * Dagger chat component injects in the constructor.
 */
package com.torvarex.domain.use_cases.chat

import com.torvarex.data.repository.chat.ChatRepository
import com.torvarex.domain.use_cases.chat.di.ChatDataModule
import com.torvarex.domain.use_cases.chat.di.DaggerChatDataComponent
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.chat.SendMessageRequest

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

/**
 * Unlike the other chat use case implementations here, this one does not extend BaseUseCase.
 */
class SendMessageUsecaseImpl : SendMessageUsecase {

    @Inject
    lateinit var chatRepository: ChatRepository

    init {
        DaggerChatDataComponent.builder()
                .chatDataModule(ChatDataModule()).build().inject(this)
    }

    override fun sendMessage(callback: DefaultObserver<BaseApiResponse>, token: String,
                             request: SendMessageRequest) {
        chatRepository.postMessage(callback, token, request)
    }
}
