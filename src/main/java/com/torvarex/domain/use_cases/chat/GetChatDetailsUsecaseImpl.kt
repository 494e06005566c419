/*
 * Delegates chat detail loading to a ChatRepository, which a Dagger chat component built in the
 * constructor injects.
 */
package com.torvarex.domain.use_cases.chat

import com.torvarex.data.repository.chat.ChatRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.chat.di.ChatDataModule
import com.torvarex.domain.use_cases.chat.di.DaggerChatDataComponent
import com.torvarex.entities.chat.ChatDetailsResponse

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class GetChatDetailsUsecaseImpl : BaseUseCase(), GetChatDetailsUsecase {

    @Inject lateinit var chatRepository: ChatRepository

    /**
     * Each instance builds its own component, and injection has to happen here before
     * getChatDetails can use the lateinit field.
     */
    init {
        DaggerChatDataComponent.builder().chatDataModule(ChatDataModule()).build().inject(this)
    }

    override fun getChatDetails(callback: DefaultObserver<ChatDetailsResponse>,
                                token: String, chatId: Long) {
        chatRepository.getChatDetails(callback, token, chatId)
    }
}
