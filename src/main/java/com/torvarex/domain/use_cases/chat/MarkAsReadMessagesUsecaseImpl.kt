/*
 * Marks messages as read by passing the request to a ChatRepository, which a per-instance Dagger
 * chat component injects.
 */
package com.torvarex.domain.use_cases.chat

import com.torvarex.data.repository.chat.ChatRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.chat.di.ChatDataModule
import com.torvarex.domain.use_cases.chat.di.DaggerChatDataComponent
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.chat.MarkReadRequest

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class MarkAsReadMessagesUsecaseImpl : BaseUseCase(), MarkAsReadMessagesUsecase {

    @Inject
    lateinit var chatRepository: ChatRepository

    /**
     * Injection here is required before markAsRead, because until then the lateinit chatRepository
     * throws when accessed.
     */
    init {
        DaggerChatDataComponent.builder().chatDataModule(ChatDataModule()).build().inject(this)
    }

    override fun markAsRead(callback: DefaultObserver<BaseApiResponse>, token: String,
                            request: MarkReadRequest) {
        chatRepository.markAsRead(callback, token, request)
    }
}
