/*
 * Dagger members injector for MarkAsReadMessagesUsecaseImpl. It keeps one ChatRepository provider,
 * and on each injectMembers call takes a repository from it and assigns it to the use case's
 * chatRepository field. Whether that repository is new or shared follows from how the component
 * binds ChatRepository.
 */
package com.torvarex.domain.use_cases.chat;

import com.torvarex.data.repository.chat.ChatRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarkAsReadMessagesUsecaseImpl_MembersInjector implements MembersInjector<MarkAsReadMessagesUsecaseImpl> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public MarkAsReadMessagesUsecaseImpl_MembersInjector(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  public static MembersInjector<MarkAsReadMessagesUsecaseImpl> create(Provider<ChatRepository> chatRepositoryProvider) {
    return new MarkAsReadMessagesUsecaseImpl_MembersInjector(chatRepositoryProvider);
  }

  @Override
  public void injectMembers(MarkAsReadMessagesUsecaseImpl instance) {
    injectChatRepository(instance, chatRepositoryProvider.get());
  }

  /**
   * Static assignment to the field, with no null check and no copy of the repository.
   */
  public static void injectChatRepository(MarkAsReadMessagesUsecaseImpl instance, ChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }
}
