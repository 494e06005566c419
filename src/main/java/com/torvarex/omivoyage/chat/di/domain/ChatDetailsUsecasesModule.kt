/*
 * Binds each chat use-case interface to a new instance of its implementation. The module takes no
 * constructor arguments, so Dagger can create it without being handed an instance when the
 * component is built.
 */
package com.torvarex.omivoyage.chat.di.domain

import com.torvarex.domain.use_cases.chat.GetChatDetailsUsecase
import com.torvarex.domain.use_cases.chat.GetChatDetailsUsecaseImpl
import com.torvarex.domain.use_cases.chat.GetChatMessagesUsecase
import com.torvarex.domain.use_cases.chat.GetChatMessagesUsecaseImpl
import com.torvarex.domain.use_cases.chat.SendMessageUsecase
import com.torvarex.domain.use_cases.chat.SendMessageUsecaseImpl
import com.torvarex.domain.use_cases.chat.SuggestPriceUsecase
import com.torvarex.domain.use_cases.chat.SuggestPriceUsecaseImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ChatDetailsUsecasesModule {

    /**
     * Singleton scope ties the instance to the component, so presenters injected through one
     * component share it.
     */
    @Provides
    @Singleton
    fun provideChatDetailsUsecase(): GetChatDetailsUsecase = GetChatDetailsUsecaseImpl()

    @Provides
    @Singleton
    fun provideSendMessageUsecase(): SendMessageUsecase = SendMessageUsecaseImpl()

    @Provides
    @Singleton
    fun provideGetChatMessagesUsecase(): GetChatMessagesUsecase = GetChatMessagesUsecaseImpl()

    @Provides
    @Singleton
    fun provideSuggestPriceUsecase(): SuggestPriceUsecase = SuggestPriceUsecaseImpl()
}
