/*
 * Copies four presenter instances into the fields of a ChatDetailsActivity, taking one object from
 * each of four providers per injection. The constructor or create captures the providers once.
 * injectMembers then pulls from them in a fixed order and hands each value to a static setter.
 * Code that already holds a presenter can call those setters directly. The setters write the
 * activity's fields directly, so those fields must stay visible to this package.
 */
package com.torvarex.omivoyage.chat.ui;

import com.torvarex.omivoyage.chat.ui.presenter.ChatDetailsPresenter;
import com.torvarex.omivoyage.chat.ui.presenter.ChatMessageListPresenter;
import com.torvarex.omivoyage.chat.ui.presenter.SendMessagePresenter;
import com.torvarex.omivoyage.chat.ui.presenter.SuggestPricePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatDetailsActivity_MembersInjector implements MembersInjector<ChatDetailsActivity> {
  /**
   * Held for the injector's lifetime; the provider, not this class, decides whether get() returns
   * a fresh or a shared presenter.
   */
  private final Provider<ChatDetailsPresenter> chatDetailsPresenterProvider;

  private final Provider<SendMessagePresenter> sendMessagePresenterProvider;

  private final Provider<ChatMessageListPresenter> messageListPresenterProvider;

  private final Provider<SuggestPricePresenter> suggestPricePresenterProvider;

  public ChatDetailsActivity_MembersInjector(
      Provider<ChatDetailsPresenter> chatDetailsPresenterProvider,
      Provider<SendMessagePresenter> sendMessagePresenterProvider,
      Provider<ChatMessageListPresenter> messageListPresenterProvider,
      Provider<SuggestPricePresenter> suggestPricePresenterProvider) {
    this.chatDetailsPresenterProvider = chatDetailsPresenterProvider;
    this.sendMessagePresenterProvider = sendMessagePresenterProvider;
    this.messageListPresenterProvider = messageListPresenterProvider;
    this.suggestPricePresenterProvider = suggestPricePresenterProvider;
  }

  /**
   * Same as the constructor; lets callers obtain the injector through the MembersInjector
   * interface type.
   */
  public static MembersInjector<ChatDetailsActivity> create(
      Provider<ChatDetailsPresenter> chatDetailsPresenterProvider,
      Provider<SendMessagePresenter> sendMessagePresenterProvider,
      Provider<ChatMessageListPresenter> messageListPresenterProvider,
      Provider<SuggestPricePresenter> suggestPricePresenterProvider) {
    return new ChatDetailsActivity_MembersInjector(chatDetailsPresenterProvider, sendMessagePresenterProvider, messageListPresenterProvider, suggestPricePresenterProvider);
  }

  @Override
  public void injectMembers(ChatDetailsActivity instance) {
    // Calls get() on each provider exactly once per call, in the order details, send, message
    // list, suggest price; a provider that throws stops the sequence and leaves the later fields
    // unset.
    injectChatDetailsPresenter(instance, chatDetailsPresenterProvider.get());
    injectSendMessagePresenter(instance, sendMessagePresenterProvider.get());
    injectMessageListPresenter(instance, messageListPresenterProvider.get());
    injectSuggestPricePresenter(instance, suggestPricePresenterProvider.get());
  }

  public static void injectChatDetailsPresenter(ChatDetailsActivity instance,
      ChatDetailsPresenter chatDetailsPresenter) {
    instance.chatDetailsPresenter = chatDetailsPresenter;
  }

  public static void injectSendMessagePresenter(ChatDetailsActivity instance,
      SendMessagePresenter sendMessagePresenter) {
    instance.sendMessagePresenter = sendMessagePresenter;
  }

  public static void injectMessageListPresenter(ChatDetailsActivity instance,
      ChatMessageListPresenter messageListPresenter) {
    instance.messageListPresenter = messageListPresenter;
  }

  public static void injectSuggestPricePresenter(ChatDetailsActivity instance,
      SuggestPricePresenter suggestPricePresenter) {
    instance.suggestPricePresenter = suggestPricePresenter;
  }
}
