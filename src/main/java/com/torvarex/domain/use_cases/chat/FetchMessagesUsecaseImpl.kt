/*
 * Forwards message fetching to a ChatRepository, which a new Dagger chat component injects when
 * the object is built.
 */
package com.torvarex.domain.use_cases.chat

import com.torvarex.data.repository.chat.ChatRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.chat.di.ChatDataModule
import com.torvarex.domain.use_cases.chat.di.DaggerChatDataComponent
import com.torvarex.entities.chat.ChatMessageListResponse
import com.torvarex.entities.chat.FetchMessagesRequest

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class FetchMessagesUsecaseImpl : BaseUseCase(), FetchMessagesUsecase {

    @Inject
    lateinit var chatRepository: ChatRepository

    /**
     * Must finish before fetchLastMessages runs, because the lateinit repository throws if it is
     * read before injection.
     */
    init {
        DaggerChatDataComponent.builder()
                .chatDataModule(ChatDataModule()).build().inject(this)
    }

    override fun fetchLastMessages(callback: DefaultObserver<ChatMessageListResponse>,
                                   token: String, request: FetchMessagesRequest) {
        // Passes all arguments unchanged, and results and errors reach the callback from the
        // repository.
        chatRepository.fetchLastMessages(callback, token, request)
    }
}
