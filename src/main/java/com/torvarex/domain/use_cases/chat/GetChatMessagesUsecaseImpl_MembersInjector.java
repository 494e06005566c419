/*
 * Dagger members injector for GetChatMessagesUsecaseImpl. Each injectMembers call fetches a
 * ChatRepository from the provider and assigns it to chatRepository. The use case sees exactly
 * what the component binds for ChatRepository, so a new or shared instance is decided there, not
 * here.
 */
package com.torvarex.domain.use_cases.chat;

import com.torvarex.data.repository.chat.ChatRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetChatMessagesUsecaseImpl_MembersInjector implements MembersInjector<GetChatMessagesUsecaseImpl> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public GetChatMessagesUsecaseImpl_MembersInjector(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  public static MembersInjector<GetChatMessagesUsecaseImpl> create(Provider<ChatRepository> chatRepositoryProvider) {
    return new GetChatMessagesUsecaseImpl_MembersInjector(chatRepositoryProvider);
  }

  @Override
  public void injectMembers(GetChatMessagesUsecaseImpl instance) {
    injectChatRepository(instance, chatRepositoryProvider.get());
  }

  /**
   * Static field assignment that keeps the repository exactly as passed, with no check for null.
   */
  public static void injectChatRepository(GetChatMessagesUsecaseImpl instance, ChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }
}
