/*
 * Fills the usecase field of a ChatMessageListPresenterImpl with a GetChatMessagesUsecase. Each
 * injectMembers call requests one value from the held provider and routes it through the static
 * injectUsecase. That method writes the field, so callers that already have a usecase can skip the
 * provider.
 */
package com.torvarex.omivoyage.chat.ui.presenter;

import com.torvarex.domain.use_cases.chat.GetChatMessagesUsecase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatMessageListPresenterImpl_MembersInjector implements MembersInjector<ChatMessageListPresenterImpl> {
  private final Provider<GetChatMessagesUsecase> usecaseProvider;

  public ChatMessageListPresenterImpl_MembersInjector(
      Provider<GetChatMessagesUsecase> usecaseProvider) {
    this.usecaseProvider = usecaseProvider;
  }

  public static MembersInjector<ChatMessageListPresenterImpl> create(
      Provider<GetChatMessagesUsecase> usecaseProvider) {
    return new ChatMessageListPresenterImpl_MembersInjector(usecaseProvider);
  }

  @Override
  public void injectMembers(ChatMessageListPresenterImpl instance) {
    injectUsecase(instance, usecaseProvider.get());
  }

  public static void injectUsecase(ChatMessageListPresenterImpl instance,
      GetChatMessagesUsecase usecase) {
    // No null check here; a null value from the caller is stored as is.
    instance.usecase = usecase;
  }
}
