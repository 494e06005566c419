/*
 * Gives a SendMessagePresenterImpl its SendMessageUsecase. The provider passed to the constructor
 * or create is queried once per injectMembers call, and the static injectUsecase performs the
 * field assignment. Callers that already hold a usecase can inject it through injectUsecase
 * directly.
 */
package com.torvarex.omivoyage.chat.ui.presenter;

import com.torvarex.domain.use_cases.chat.SendMessageUsecase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendMessagePresenterImpl_MembersInjector implements MembersInjector<SendMessagePresenterImpl> {
  private final Provider<SendMessageUsecase> usecaseProvider;

  public SendMessagePresenterImpl_MembersInjector(Provider<SendMessageUsecase> usecaseProvider) {
    this.usecaseProvider = usecaseProvider;
  }

  public static MembersInjector<SendMessagePresenterImpl> create(
      Provider<SendMessageUsecase> usecaseProvider) {
    return new SendMessagePresenterImpl_MembersInjector(usecaseProvider);
  }

  @Override
  public void injectMembers(SendMessagePresenterImpl instance) {
    injectUsecase(instance, usecaseProvider.get());
  }

  public static void injectUsecase(SendMessagePresenterImpl instance, SendMessageUsecase usecase) {
    instance.usecase = usecase;
  }
}
