/*
 * Adapts ChatDataModule.provideChatRepository to Dagger's Factory interface, so each get() asks
 * the module for a repository and rejects a null result.
 */
package com.torvarex.domain.use_cases.chat.di;

import com.torvarex.data.repository.chat.ChatRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatDataModule_ProvideChatRepositoryFactory implements Factory<ChatRepository> {
  private final ChatDataModule module;

  public ChatDataModule_ProvideChatRepositoryFactory(ChatDataModule module) {
    this.module = module;
  }

  @Override
  public ChatRepository get() {
    // A null from the module throws NullPointerException here with the given message instead of
    // reaching callers.
    return Preconditions.checkNotNull(
        module.provideChatRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatRepository> create(ChatDataModule module) {
    return new ChatDataModule_ProvideChatRepositoryFactory(module);
  }
}
