/*
 * Supplies chat use cases to four presenter types through field injection. builder() or create()
 * produces the component, and the constructor runs initialize. initialize wraps each module
 * factory in DoubleCheck, so all four providers share the one module held by the Builder and
 * return the same use case instance on every call. Each inject overload passes its presenter to a
 * private helper, which calls the matching MembersInjector with the cached use case. Presenters
 * injected by one component therefore share their use case objects.
 */
package com.torvarex.omivoyage.chat.di.domain;

import com.torvarex.domain.use_cases.chat.GetChatDetailsUsecase;
import com.torvarex.domain.use_cases.chat.GetChatMessagesUsecase;
import com.torvarex.domain.use_cases.chat.SendMessageUsecase;
import com.torvarex.domain.use_cases.chat.SuggestPriceUsecase;
import com.torvarex.omivoyage.chat.ui.presenter.ChatDetailsPresenterImpl;
import com.torvarex.omivoyage.chat.ui.presenter.ChatDetailsPresenterImpl_MembersInjector;
import com.torvarex.omivoyage.chat.ui.presenter.ChatMessageListPresenterImpl;
import com.torvarex.omivoyage.chat.ui.presenter.ChatMessageListPresenterImpl_MembersInjector;
import com.torvarex.omivoyage.chat.ui.presenter.SendMessagePresenterImpl;
import com.torvarex.omivoyage.chat.ui.presenter.SendMessagePresenterImpl_MembersInjector;
import com.torvarex.omivoyage.chat.ui.presenter.SuggestPricePresenterImpl;
import com.torvarex.omivoyage.chat.ui.presenter.SuggestPricePresenterImpl_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChatDetailsUsecasesComponent implements ChatDetailsUsecasesComponent {
  /**
   * These memoizing providers are assigned once, by initialize. All four read from
   * builder.chatDetailsUsecasesModule and stay null until the constructor has run.
   */
  private Provider<GetChatDetailsUsecase> provideChatDetailsUsecaseProvider;

  private Provider<SendMessageUsecase> provideSendMessageUsecaseProvider;

  private Provider<GetChatMessagesUsecase> provideGetChatMessagesUsecaseProvider;

  private Provider<SuggestPriceUsecase> provideSuggestPriceUsecaseProvider;

  /**
   * The constructor is private, so instances come only from Builder.build, which ensures the
   * module is non-null before initialize reads it.
   */
  private DaggerChatDetailsUsecasesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /** Returns a new instance of this injector using a default {@link ChatDetailsUsecasesModule}. */
  public static ChatDetailsUsecasesComponent create() {
    return builder().build();
  }

  /**
   * DoubleCheck.provider caches the first result of each factory. Each module provide method
   * therefore runs at most once per component and per use case type, and only when a presenter is
   * first injected.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideChatDetailsUsecaseProvider =
        DoubleCheck.provider(
            ChatDetailsUsecasesModule_ProvideChatDetailsUsecaseFactory.create(
                builder.chatDetailsUsecasesModule));
    this.provideSendMessageUsecaseProvider =
        DoubleCheck.provider(
            ChatDetailsUsecasesModule_ProvideSendMessageUsecaseFactory.create(
                builder.chatDetailsUsecasesModule));
    this.provideGetChatMessagesUsecaseProvider =
        DoubleCheck.provider(
            ChatDetailsUsecasesModule_ProvideGetChatMessagesUsecaseFactory.create(
                builder.chatDetailsUsecasesModule));
    this.provideSuggestPriceUsecaseProvider =
        DoubleCheck.provider(
            ChatDetailsUsecasesModule_ProvideSuggestPriceUsecaseFactory.create(
                builder.chatDetailsUsecasesModule));
  }

  /**
   * Java picks the overload from the static type of the argument. The helper returns the instance,
   * but these overloads discard that return value.
   */
  @Override
  public void inject(ChatDetailsPresenterImpl chatDetailsPresenterImpl) {
    injectChatDetailsPresenterImpl(chatDetailsPresenterImpl);
  }

  @Override
  public void inject(SendMessagePresenterImpl sendMessagePresenterImpl) {
    injectSendMessagePresenterImpl(sendMessagePresenterImpl);
  }

  @Override
  public void inject(ChatMessageListPresenterImpl chatMessageListPresenterImpl) {
    injectChatMessageListPresenterImpl(chatMessageListPresenterImpl);
  }

  @Override
  public void inject(SuggestPricePresenterImpl suggestPricePresenterImpl) {
    injectSuggestPricePresenterImpl(suggestPricePresenterImpl);
  }

  private ChatDetailsPresenterImpl injectChatDetailsPresenterImpl(
      ChatDetailsPresenterImpl instance) {
    // The first call to get here triggers provideChatDetailsUsecase. Later
    // ChatDetailsPresenterImpl instances from this component receive that same object.
    ChatDetailsPresenterImpl_MembersInjector.injectUsecase(
        instance, provideChatDetailsUsecaseProvider.get());
    return instance;
  }

  private SendMessagePresenterImpl injectSendMessagePresenterImpl(
      SendMessagePresenterImpl instance) {
    SendMessagePresenterImpl_MembersInjector.injectUsecase(
        instance, provideSendMessageUsecaseProvider.get());
    return instance;
  }

  private ChatMessageListPresenterImpl injectChatMessageListPresenterImpl(
      ChatMessageListPresenterImpl instance) {
    // The message list presenter gets GetChatMessagesUsecase, not GetChatDetailsUsecase. Injection
    // is matched by use case type, not by presenter name.
    ChatMessageListPresenterImpl_MembersInjector.injectUsecase(
        instance, provideGetChatMessagesUsecaseProvider.get());
    return instance;
  }

  private SuggestPricePresenterImpl injectSuggestPricePresenterImpl(
      SuggestPricePresenterImpl instance) {
    SuggestPricePresenterImpl_MembersInjector.injectUsecase(
        instance, provideSuggestPriceUsecaseProvider.get());
    return instance;
  }

  /**
   * The Builder holds the single module shared by all four factories. Setting the module is
   * optional, because build supplies a default.
   */
  public static final class Builder {
    private ChatDetailsUsecasesModule chatDetailsUsecasesModule;

    private Builder() {}

    public ChatDetailsUsecasesComponent build() {
      // An unset module is replaced with a new ChatDetailsUsecasesModule, so builder().build() and
      // create() give equivalent components.
      if (chatDetailsUsecasesModule == null) {
        this.chatDetailsUsecasesModule = new ChatDetailsUsecasesModule();
      }
      return new DaggerChatDetailsUsecasesComponent(this);
    }

    public Builder chatDetailsUsecasesModule(ChatDetailsUsecasesModule chatDetailsUsecasesModule) {
      // A null argument throws at once. The default in build therefore applies only when this
      // setter was never called.
      this.chatDetailsUsecasesModule = Preconditions.checkNotNull(chatDetailsUsecasesModule);
      return this;
    }
  }
}
