/*
 * Adapts a ChatDetailsUsecasesModule to Dagger's Factory interface so a component can request a
 * SuggestPriceUsecase. create wraps the module, and get delegates to it.
 */
package com.torvarex.omivoyage.chat.di.domain;

import com.torvarex.domain.use_cases.chat.SuggestPriceUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatDetailsUsecasesModule_ProvideSuggestPriceUsecaseFactory
    implements Factory<SuggestPriceUsecase> {
  private final ChatDetailsUsecasesModule module;

  public ChatDetailsUsecasesModule_ProvideSuggestPriceUsecaseFactory(
      ChatDetailsUsecasesModule module) {
    this.module = module;
  }

  @Override
  public SuggestPriceUsecase get() {
    // If provideSuggestPriceUsecase returns null, this throws a NullPointerException with the
    // message instead of returning null.
    return Preconditions.checkNotNull(
        module.provideSuggestPriceUsecase(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SuggestPriceUsecase> create(ChatDetailsUsecasesModule module) {
    return new ChatDetailsUsecasesModule_ProvideSuggestPriceUsecaseFactory(module);
  }
}
