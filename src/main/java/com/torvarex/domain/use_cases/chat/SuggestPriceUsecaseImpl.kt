/*
 * Passes a price suggestion straight to the chat repository, which it obtains by building its own
 * Dagger chat component when constructed.
 */
package com.torvarex.domain.use_cases.chat

import com.torvarex.data.repository.chat.ChatRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.chat.di.ChatDataModule
import com.torvarex.domain.use_cases.chat.di.DaggerChatDataComponent
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.chat.SuggestPriceRequest

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class SuggestPriceUsecaseImpl : BaseUseCase(), SuggestPriceUsecase {

    /**
     * Each instance builds a fresh component, so the singleton repository is shared only within
     * that component, not across use cases.
     */
    init {
        DaggerChatDataComponent.builder().chatDataModule(ChatDataModule())
                .build().inject(this)
    }

    @Inject
    lateinit var chatRepository: ChatRepository

    override fun suggestPrice(callback: DefaultObserver<BaseApiResponse>, token: String, request: SuggestPriceRequest) {
        chatRepository.suggestPrice(callback, token, request)
    }
}
