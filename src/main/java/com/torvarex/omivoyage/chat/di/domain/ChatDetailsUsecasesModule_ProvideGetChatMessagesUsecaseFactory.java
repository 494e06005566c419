/*
 * Adapts a ChatDetailsUsecasesModule to Dagger's Factory interface so a component can request a
 * GetChatMessagesUsecase. create wraps the module, and each get call delegates to it.
 */
package com.torvarex.omivoyage.chat.di.domain;

import com.torvarex.domain.use_cases.chat.GetChatMessagesUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatDetailsUsecasesModule_ProvideGetChatMessagesUsecaseFactory
    implements Factory<GetChatMessagesUsecase> {
  private final ChatDetailsUsecasesModule module;

  public ChatDetailsUsecasesModule_ProvideGetChatMessagesUsecaseFactory(
      ChatDetailsUsecasesModule module) {
    this.module = module;
  }

  @Override
  public GetChatMessagesUsecase get() {
    // If provideGetChatMessagesUsecase returns null, a NullPointerException with this message is
    // thrown here rather than a null being injected.
    return Preconditions.checkNotNull(
        module.provideGetChatMessagesUsecase(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetChatMessagesUsecase> create(ChatDetailsUsecasesModule module) {
    return new ChatDetailsUsecasesModule_ProvideGetChatMessagesUsecaseFactory(module);
  }
}
