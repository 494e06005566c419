/*
 * Dagger component that fills the injected repository field of each chat use case, using the
 * repository its module supplies.
 */
package com.torvarex.domain.use_cases.chat.di

import com.torvarex.domain.use_cases.chat.FetchMessagesUsecaseImpl
import com.torvarex.domain.use_cases.chat.GetChatDetailsUsecaseImpl
import com.torvarex.domain.use_cases.chat.GetChatMessagesUsecaseImpl
import com.torvarex.domain.use_cases.chat.GetChatsListUsecaseImpl
import com.torvarex.domain.use_cases.chat.MarkAsReadMessagesUsecaseImpl
import com.torvarex.domain.use_cases.chat.SendMessageUsecaseImpl
import com.torvarex.domain.use_cases.chat.SuggestPriceUsecaseImpl

import dagger.Component

import javax.inject.Singleton

/**
 * Singleton scope lasts only as long as one component instance; because every use case builds its
 * own, each gets a separate repository.
 */
@Singleton
@Component(modules = [ChatDataModule::class])
interface ChatDataComponent{
    /**
     * Only the classes listed here can be passed to inject; a use case missing from the list
     * cannot call inject on this component.
     */
    fun inject(fetchMessagesUsecaseImpl: FetchMessagesUsecaseImpl)
    fun inject(getChatDetailsUsecaseImpl: GetChatDetailsUsecaseImpl)
    fun inject(getChatMessagesUsecaseImpl: GetChatMessagesUsecaseImpl)
    fun inject(getChatsListUsecaseImpl: GetChatsListUsecaseImpl)
    fun inject(markAsReadMessagesUsecaseImpl: MarkAsReadMessagesUsecaseImpl)
    fun inject(sendMessageUsecaseImpl: SendMessageUsecaseImpl)
    fun inject(suggestPriceUsecaseImpl: SuggestPriceUsecaseImpl)
}
