/*
 * Dagger members injector for GetChatDetailsUsecaseImpl. It holds a ChatRepository provider and,
 * on injectMembers, takes one repository from it and stores it in the instance's chatRepository
 * field. Sharing that repository with other use cases depends on the binding's scope in the
 * component.
 */
package com.torvarex.domain.use_cases.chat;

import com.torvarex.data.repository.chat.ChatRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetChatDetailsUsecaseImpl_MembersInjector implements MembersInjector<GetChatDetailsUsecaseImpl> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public GetChatDetailsUsecaseImpl_MembersInjector(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  public static MembersInjector<GetChatDetailsUsecaseImpl> create(Provider<ChatRepository> chatRepositoryProvider) {
    return new GetChatDetailsUsecaseImpl_MembersInjector(chatRepositoryProvider);
  }

  @Override
  public void injectMembers(GetChatDetailsUsecaseImpl instance) {
    injectChatRepository(instance, chatRepositoryProvider.get());
  }

  /**
   * Writes the field directly. Injecting the same instance twice replaces the earlier repository.
   */
  public static void injectChatRepository(GetChatDetailsUsecaseImpl instance, ChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }
}
