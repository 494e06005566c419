/*
 * Adapts a ChatDetailsUsecasesModule to Dagger's Factory interface so a component can request a
 * GetChatDetailsUsecase. create wraps the module, and get asks the module for the use case.
 */
package com.torvarex.omivoyage.chat.di.domain;

import com.torvarex.domain.use_cases.chat.GetChatDetailsUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatDetailsUsecasesModule_ProvideChatDetailsUsecaseFactory implements Factory<GetChatDetailsUsecase> {
  private final ChatDetailsUsecasesModule module;

  public ChatDetailsUsecasesModule_ProvideChatDetailsUsecaseFactory(
      ChatDetailsUsecasesModule module) {
    this.module = module;
  }

  @Override
  public GetChatDetailsUsecase get() {
    // A null from provideChatDetailsUsecase throws a NullPointerException with this message here,
    // before it can reach a presenter.
    return Preconditions.checkNotNull(
        module.provideChatDetailsUsecase(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetChatDetailsUsecase> create(ChatDetailsUsecasesModule module) {
    return new ChatDetailsUsecasesModule_ProvideChatDetailsUsecaseFactory(module);
  }
}
