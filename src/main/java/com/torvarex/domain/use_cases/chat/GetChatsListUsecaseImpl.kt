/*
 * Loads the chat list through a ChatRepository, which a Dagger chat component built when the
 * object is created injects.
 */
package com.torvarex.domain.use_cases.chat

import com.torvarex.data.repository.chat.ChatRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.chat.di.ChatDataModule
import com.torvarex.domain.use_cases.chat.di.DaggerChatDataComponent
import com.torvarex.entities.chat.ChatsListResponse

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class GetChatsListUsecaseImpl : BaseUseCase(), GetChatsListUsecase {

    @Inject
    lateinit var chatRepository: ChatRepository

    init {
        DaggerChatDataComponent.builder().chatDataModule(ChatDataModule()).build().inject(this)
    }

    override fun getChats(callback: DefaultObserver<ChatsListResponse>, token: String,
                          start: Int, count: Int) {
        // The use case method getChats maps to the repository's getChatsList with the same
        // arguments.
        chatRepository.getChatsList(callback, token, start, count)
    }
}
