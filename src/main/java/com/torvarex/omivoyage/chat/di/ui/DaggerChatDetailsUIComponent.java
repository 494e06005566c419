/*
 * Injects the four presenters that a ChatDetailsActivity needs. The Builder collects one module
 * per presenter, and build refuses to continue unless all four are set. initialize wraps each
 * module's factory in DoubleCheck, so each presenter is created lazily and at most once per
 * component. inject then passes the cached presenters to the activity through
 * ChatDetailsActivity_MembersInjector. A second activity injected by the same component receives
 * the same presenter objects.
 */
package com.torvarex.omivoyage.chat.di.ui;

import com.torvarex.omivoyage.chat.ui.ChatDetailsActivity;
import com.torvarex.omivoyage.chat.ui.ChatDetailsActivity_MembersInjector;
import com.torvarex.omivoyage.chat.ui.presenter.ChatDetailsPresenter;
import com.torvarex.omivoyage.chat.ui.presenter.ChatMessageListPresenter;
import com.torvarex.omivoyage.chat.ui.presenter.SendMessagePresenter;
import com.torvarex.omivoyage.chat.ui.presenter.SuggestPricePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChatDetailsUIComponent implements ChatDetailsUIComponent {
  /**
   * Each provider is tied to its own module from the Builder and is assigned only in initialize.
   */
  private Provider<ChatDetailsPresenter> provideChatDetailsPresenterProvider;

  private Provider<SendMessagePresenter> provideSendMessagePresenterProvider;

  private Provider<ChatMessageListPresenter> provideChatMessageListPresenterProvider;

  private Provider<SuggestPricePresenter> provideSuggestPricePresenterProvider;

  private DaggerChatDetailsUIComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wrapping each factory in DoubleCheck means no module provide method runs here. Each one runs
   * on the first get from injectChatDetailsActivity.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideChatDetailsPresenterProvider =
        DoubleCheck.provider(
            ChatDetailsPresenterModule_ProvideChatDetailsPresenterFactory.create(
                builder.chatDetailsPresenterModule));
    this.provideSendMessagePresenterProvider =
        DoubleCheck.provider(
            SendMessagePresenterModule_ProvideSendMessagePresenterFactory.create(
                builder.sendMessagePresenterModule));
    this.provideChatMessageListPresenterProvider =
        DoubleCheck.provider(
            ChatMessageListPresenterModule_ProvideChatMessageListPresenterFactory.create(
                builder.chatMessageListPresenterModule));
    this.provideSuggestPricePresenterProvider =
        DoubleCheck.provider(
            SuggestPricePresenterModule_ProvideSuggestPricePresenterFactory.create(
                builder.suggestPricePresenterModule));
  }

  @Override
  public void inject(ChatDetailsActivity chatDetailsActivity) {
    injectChatDetailsActivity(chatDetailsActivity);
  }

  /**
   * The four presenter fields are set in a fixed order: details, send message, message list, then
   * suggest price. On first use, each get calls the corresponding module method. If one of those
   * methods throws, the fields set before it stay set.
   */
  private ChatDetailsActivity injectChatDetailsActivity(ChatDetailsActivity instance) {
    ChatDetailsActivity_MembersInjector.injectChatDetailsPresenter(
        instance, provideChatDetailsPresenterProvider.get());
    ChatDetailsActivity_MembersInjector.injectSendMessagePresenter(
        instance, provideSendMessagePresenterProvider.get());
    ChatDetailsActivity_MembersInjector.injectMessageListPresenter(
        instance, provideChatMessageListPresenterProvider.get());
    ChatDetailsActivity_MembersInjector.injectSuggestPricePresenter(
        instance, provideSuggestPricePresenterProvider.get());
    return instance;
  }

  /**
   * All four modules must be passed in through the setters, because build creates none of them.
   */
  public static final class Builder {
    private ChatDetailsPresenterModule chatDetailsPresenterModule;

    private ChatMessageListPresenterModule chatMessageListPresenterModule;

    private SendMessagePresenterModule sendMessagePresenterModule;

    private SuggestPricePresenterModule suggestPricePresenterModule;

    private Builder() {}

    public ChatDetailsUIComponent build() {
      // The checks run in the order details, send message, message list, suggest price. When
      // several modules are missing, the exception names the first one in that order. For example,
      // if none is set, it names ChatDetailsPresenterModule.
      if (chatDetailsPresenterModule == null) {
        throw new IllegalStateException(
            ChatDetailsPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (sendMessagePresenterModule == null) {
        throw new IllegalStateException(
            SendMessagePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (chatMessageListPresenterModule == null) {
        throw new IllegalStateException(
            ChatMessageListPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (suggestPricePresenterModule == null) {
        throw new IllegalStateException(
            SuggestPricePresenterModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerChatDetailsUIComponent(this);
    }

    public Builder chatDetailsPresenterModule(
        ChatDetailsPresenterModule chatDetailsPresenterModule) {
      // checkNotNull rejects null with a NullPointerException at the setter. A module that was
      // never set is reported only by build, as an IllegalStateException.
      this.chatDetailsPresenterModule = Preconditions.checkNotNull(chatDetailsPresenterModule);
      return this;
    }

    public Builder chatMessageListPresenterModule(
        ChatMessageListPresenterModule chatMessageListPresenterModule) {
      this.chatMessageListPresenterModule =
          Preconditions.checkNotNull(chatMessageListPresenterModule);
      return this;
    }

    public Builder sendMessagePresenterModule(SendMessagePresenterModule sendMessagePresenterModule) {
      this.sendMessagePresenterModule = Preconditions.checkNotNull(sendMessagePresenterModule);
      return this;
    }

    public Builder suggestPricePresenterModule(SuggestPricePresenterModule suggestPricePresenterModule) {
      this.suggestPricePresenterModule = Preconditions.checkNotNull(suggestPricePresenterModule);
      return this;
    }
  }
}
