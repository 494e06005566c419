/*
 * Injects a ChatListPresenter into a ChatListFragment. build requires a ChatListPresenterModule,
 * initialize wraps its factory in DoubleCheck, and inject passes the single cached presenter to
 * the fragment. Every fragment injected by one component therefore shares the same presenter.
 */
package com.torvarex.omivoyage.chat.di.ui;

import com.torvarex.omivoyage.chat.ui.ChatListFragment;
import com.torvarex.omivoyage.chat.ui.ChatListFragment_MembersInjector;
import com.torvarex.omivoyage.chat.ui.presenter.ChatListPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChatListUIComponent implements ChatListUIComponent {
  private Provider<ChatListPresenter> provideChatListPresenterProvider;

  private DaggerChatListUIComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideChatListPresenterProvider =
        DoubleCheck.provider(
            ChatListPresenterModule_ProvideChatListPresenterFactory.create(
                builder.chatListPresenterModule));
  }

  @Override
  public void inject(ChatListFragment chatListFragment) {
    injectChatListFragment(chatListFragment);
  }

  private ChatListFragment injectChatListFragment(ChatListFragment instance) {
    // The first injection calls provideChatListPresenter, and later injections reuse its result.
    ChatListFragment_MembersInjector.injectPresenter(
        instance, provideChatListPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ChatListPresenterModule chatListPresenterModule;

    private Builder() {}

    public ChatListUIComponent build() {
      // No default module is created. Calling build without chatListPresenterModule throws an
      // IllegalStateException naming the module's canonical class name.
      if (chatListPresenterModule == null) {
        throw new IllegalStateException(
            ChatListPresenterModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerChatListUIComponent(this);
    }

    public Builder chatListPresenterModule(ChatListPresenterModule chatListPresenterModule) {
      // A null argument throws at once, instead of the failure waiting until build.
      this.chatListPresenterModule = Preconditions.checkNotNull(chatListPresenterModule);
      return this;
    }
  }
}
