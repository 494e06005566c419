/*
 * Sets the chatRepository field on a SendMessageUsecaseImpl that already exists. injectMembers
 * pulls one ChatRepository from the provider given to create or the constructor and passes it to
 * the static injectChatRepository, which a caller that already holds a repository can also use
 * directly.
 */
package com.torvarex.domain.use_cases.chat;

import com.torvarex.data.repository.chat.ChatRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendMessageUsecaseImpl_MembersInjector implements MembersInjector<SendMessageUsecaseImpl> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public SendMessageUsecaseImpl_MembersInjector(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  public static MembersInjector<SendMessageUsecaseImpl> create(Provider<ChatRepository> chatRepositoryProvider) {
    return new SendMessageUsecaseImpl_MembersInjector(chatRepositoryProvider);
  }

  @Override
  public void injectMembers(SendMessageUsecaseImpl instance) {
    injectChatRepository(instance, chatRepositoryProvider.get());
  }

  public static void injectChatRepository(SendMessageUsecaseImpl instance, ChatRepository chatRepository) {
    // There is no null check here: the value is stored as given and replaces any earlier one.
    instance.chatRepository = chatRepository;
  }
}
