/*
 * Sets chatRepository on a SuggestPriceUsecaseImpl that already exists. Each injectMembers call
 * asks the provider for a ChatRepository and then stores it through injectChatRepository. Whether
 * two use cases share one repository depends on that provider.
 */
package com.torvarex.domain.use_cases.chat;

import com.torvarex.data.repository.chat.ChatRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestPriceUsecaseImpl_MembersInjector implements MembersInjector<SuggestPriceUsecaseImpl> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public SuggestPriceUsecaseImpl_MembersInjector(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  public static MembersInjector<SuggestPriceUsecaseImpl> create(Provider<ChatRepository> chatRepositoryProvider) {
    return new SuggestPriceUsecaseImpl_MembersInjector(chatRepositoryProvider);
  }

  @Override
  public void injectMembers(SuggestPriceUsecaseImpl instance) {
    injectChatRepository(instance, chatRepositoryProvider.get());
  }

  public static void injectChatRepository(SuggestPriceUsecaseImpl instance, ChatRepository chatRepository) {
    // The field is written directly, so chatRepository has to stay reachable from this package.
    instance.chatRepository = chatRepository;
  }
}
