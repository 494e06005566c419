/*
 * Loads a page of a chat's messages by forwarding to a ChatRepository, which a per-instance Dagger
 * chat component injects.
 */
package com.torvarex.domain.use_cases.chat

import com.torvarex.data.repository.chat.ChatRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.chat.di.ChatDataModule
import com.torvarex.domain.use_cases.chat.di.DaggerChatDataComponent
import com.torvarex.entities.chat.ChatMessageListResponse

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class GetChatMessagesUsecaseImpl : BaseUseCase(), GetChatMessagesUsecase {

    @Inject lateinit var chatRepository: ChatRepository

    init {
        DaggerChatDataComponent.builder().chatDataModule(ChatDataModule()).build().inject(this)
    }

    override fun getChatMessages(callback: DefaultObserver<ChatMessageListResponse>,
                                 token: String, chatId: Long, start: Int, count: Int) {
        // Keeps the argument order, so start and count reach the repository unchanged, and no
        // paging checks happen here.
        chatRepository.getChatMessages(callback, token, chatId, start, count)
    }
}
