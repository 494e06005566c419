/*
 * Wires a single ChatRepository into the seven chat use case objects. The Builder supplies a
 * ChatDataModule, creating one when none was set. initialize wraps the module's factory in
 * DoubleCheck, so the first repository requested is cached and every later inject call on the same
 * component hands out that same instance. Each public inject method delegates to a private helper,
 * which calls the matching static members-injector method to give the use case the repository.
 */
package com.torvarex.domain.use_cases.chat.di;

import com.torvarex.data.repository.chat.ChatRepository;
import com.torvarex.domain.use_cases.chat.FetchMessagesUsecaseImpl;
import com.torvarex.domain.use_cases.chat.FetchMessagesUsecaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.chat.GetChatDetailsUsecaseImpl;
import com.torvarex.domain.use_cases.chat.GetChatDetailsUsecaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.chat.GetChatMessagesUsecaseImpl;
import com.torvarex.domain.use_cases.chat.GetChatMessagesUsecaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.chat.GetChatsListUsecaseImpl;
import com.torvarex.domain.use_cases.chat.GetChatsListUsecaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.chat.MarkAsReadMessagesUsecaseImpl;
import com.torvarex.domain.use_cases.chat.MarkAsReadMessagesUsecaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.chat.SendMessageUsecaseImpl;
import com.torvarex.domain.use_cases.chat.SendMessageUsecaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.chat.SuggestPriceUsecaseImpl;
import com.torvarex.domain.use_cases.chat.SuggestPriceUsecaseImpl_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChatDataComponent implements ChatDataComponent {
  /**
   * Set once in initialize and only read afterwards; it is lazy, so provideChatRepository is not
   * called until the first inject.
   */
  private Provider<ChatRepository> provideChatRepositoryProvider;

  private DaggerChatDataComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with no module set, so build() creates a default ChatDataModule.
   */
  public static ChatDataComponent create() {
    return new Builder().build();
  }

  /**
   * Reads builder.chatDataModule, which build() has made non-null before the constructor runs, so
   * the factory always receives a module.
   */
  private void initialize(final Builder builder) {
    this.provideChatRepositoryProvider =
        DoubleCheck.provider(
            ChatDataModule_ProvideChatRepositoryFactory.create(builder.chatDataModule));
  }

  /**
   * Injecting the same use case object twice just sets its repository again, to the same cached
   * instance.
   */
  @Override
  public void inject(GetChatsListUsecaseImpl usecase) {
    injectGetChatsListUsecaseImpl(usecase);
  }

  @Override
  public void inject(GetChatDetailsUsecaseImpl usecase) {
    injectGetChatDetailsUsecaseImpl(usecase);
  }

  @Override
  public void inject(GetChatMessagesUsecaseImpl usecase) {
    injectGetChatMessagesUsecaseImpl(usecase);
  }

  @Override
  public void inject(SendMessageUsecaseImpl usecase) {
    injectSendMessageUsecaseImpl(usecase);
  }

  @Override
  public void inject(SuggestPriceUsecaseImpl usecase) {
    injectSuggestPriceUsecaseImpl(usecase);
  }

  @Override
  public void inject(FetchMessagesUsecaseImpl usecase) {
    injectFetchMessagesUsecaseImpl(usecase);
  }

  @Override
  public void inject(MarkAsReadMessagesUsecaseImpl usecase) {
    injectMarkAsReadMessagesUsecaseImpl(usecase);
  }

  private GetChatsListUsecaseImpl injectGetChatsListUsecaseImpl(GetChatsListUsecaseImpl instance) {
    // get() on the DoubleCheck provider returns the cached repository; the first call from any of
    // the seven helpers triggers the module.
    GetChatsListUsecaseImpl_MembersInjector.injectChatRepository(
        instance, provideChatRepositoryProvider.get());
    // inject ignores this return value, since it only needs the repository set on the passed
    // object.
    return instance;
  }

  private GetChatDetailsUsecaseImpl injectGetChatDetailsUsecaseImpl(
      GetChatDetailsUsecaseImpl instance) {
    GetChatDetailsUsecaseImpl_MembersInjector.injectChatRepository(
        instance, provideChatRepositoryProvider.get());
    return instance;
  }

  private GetChatMessagesUsecaseImpl injectGetChatMessagesUsecaseImpl(
      GetChatMessagesUsecaseImpl instance) {
    GetChatMessagesUsecaseImpl_MembersInjector.injectChatRepository(
        instance, provideChatRepositoryProvider.get());
    return instance;
  }

  private SendMessageUsecaseImpl injectSendMessageUsecaseImpl(SendMessageUsecaseImpl instance) {
    SendMessageUsecaseImpl_MembersInjector.injectChatRepository(
        instance, provideChatRepositoryProvider.get());
    return instance;
  }

  private SuggestPriceUsecaseImpl injectSuggestPriceUsecaseImpl(SuggestPriceUsecaseImpl instance) {
    SuggestPriceUsecaseImpl_MembersInjector.injectChatRepository(
        instance, provideChatRepositoryProvider.get());
    return instance;
  }

  private FetchMessagesUsecaseImpl injectFetchMessagesUsecaseImpl(
      FetchMessagesUsecaseImpl instance) {
    FetchMessagesUsecaseImpl_MembersInjector.injectChatRepository(
        instance, provideChatRepositoryProvider.get());
    return instance;
  }

  private MarkAsReadMessagesUsecaseImpl injectMarkAsReadMessagesUsecaseImpl(
      MarkAsReadMessagesUsecaseImpl instance) {
    MarkAsReadMessagesUsecaseImpl_MembersInjector.injectChatRepository(
        instance, provideChatRepositoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private ChatDataModule chatDataModule;

    private Builder() {}

    public ChatDataComponent build() {
      // A module passed through chatDataModule(...) is kept; otherwise a fresh one from its
      // no-argument constructor is used.
      if (chatDataModule == null) {
        this.chatDataModule = new ChatDataModule();
      }
      // Each build() makes a new component with its own DoubleCheck cache; caching does not span
      // components.
      return new DaggerChatDataComponent(this);
    }

    public Builder chatDataModule(ChatDataModule chatDataModule) {
      // Rejects null immediately with NullPointerException rather than letting build() fall back
      // to a default.
      this.chatDataModule = Preconditions.checkNotNull(chatDataModule);
      return this;
    }
  }
}
