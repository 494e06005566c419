/*
 * Supplies the chat repository as its concrete implementation, created once per component that
 * uses this module.
 */
package com.torvarex.domain.use_cases.chat.di

import com.torvarex.data.repository.chat.ChatRepository
import com.torvarex.data.repository.chat.ChatRepositoryImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class ChatDataModule {

    @Provides
    @Singleton
    fun provideChatRepository(): ChatRepository {
        return ChatRepositoryImpl()
    }
}
