/*
 * Supplies a ChatDetailsPresenterImpl with its GetChatDetailsUsecase. The stored provider is asked
 * once per injectMembers call, and the result goes through the static injectUsecase, which assigns
 * the presenter's usecase field directly.
 */
package com.torvarex.omivoyage.chat.ui.presenter;

import com.torvarex.domain.use_cases.chat.GetChatDetailsUsecase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatDetailsPresenterImpl_MembersInjector implements MembersInjector<ChatDetailsPresenterImpl> {
  private final Provider<GetChatDetailsUsecase> usecaseProvider;

  public ChatDetailsPresenterImpl_MembersInjector(Provider<GetChatDetailsUsecase> usecaseProvider) {
    this.usecaseProvider = usecaseProvider;
  }

  public static MembersInjector<ChatDetailsPresenterImpl> create(
      Provider<GetChatDetailsUsecase> usecaseProvider) {
    return new ChatDetailsPresenterImpl_MembersInjector(usecaseProvider);
  }

  @Override
  public void injectMembers(ChatDetailsPresenterImpl instance) {
    // Repeated injection overwrites the field with whatever the provider returns next.
    injectUsecase(instance, usecaseProvider.get());
  }

  public static void injectUsecase(ChatDetailsPresenterImpl instance,
      GetChatDetailsUsecase usecase) {
    instance.usecase = usecase;
  }
}
