/*
 * Dagger members injector for FetchMessagesUsecaseImpl. injectMembers asks its provider for a
 * ChatRepository and writes it into the use case's chatRepository field. Each call queries the
 * provider again, so whether use cases share one repository depends on how the injecting component
 * scopes that binding.
 */
package com.torvarex.domain.use_cases.chat;

import com.torvarex.data.repository.chat.ChatRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchMessagesUsecaseImpl_MembersInjector implements MembersInjector<FetchMessagesUsecaseImpl> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public FetchMessagesUsecaseImpl_MembersInjector(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  public static MembersInjector<FetchMessagesUsecaseImpl> create(Provider<ChatRepository> chatRepositoryProvider) {
    return new FetchMessagesUsecaseImpl_MembersInjector(chatRepositoryProvider);
  }

  @Override
  public void injectMembers(FetchMessagesUsecaseImpl instance) {
    injectChatRepository(instance, chatRepositoryProvider.get());
  }

  /**
   * Static so a ChatRepository obtained elsewhere can be assigned directly. It does no null check.
   */
  public static void injectChatRepository(FetchMessagesUsecaseImpl instance, ChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }
}
