/*
 * Dagger members injector for GetChatsListUsecaseImpl. injectMembers pulls a ChatRepository from
 * its provider and writes it into the use case's chatRepository field. Each injection asks the
 * provider anew, so reuse across use cases rests on that binding's scope.
 */
package com.torvarex.domain.use_cases.chat;

import com.torvarex.data.repository.chat.ChatRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetChatsListUsecaseImpl_MembersInjector implements MembersInjector<GetChatsListUsecaseImpl> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public GetChatsListUsecaseImpl_MembersInjector(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  public static MembersInjector<GetChatsListUsecaseImpl> create(Provider<ChatRepository> chatRepositoryProvider) {
    return new GetChatsListUsecaseImpl_MembersInjector(chatRepositoryProvider);
  }

  @Override
  public void injectMembers(GetChatsListUsecaseImpl instance) {
    injectChatRepository(instance, chatRepositoryProvider.get());
  }

  /**
   * Static setter for the field. A later call overwrites the value set by an earlier one.
   */
  public static void injectChatRepository(GetChatsListUsecaseImpl instance, ChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }
}
