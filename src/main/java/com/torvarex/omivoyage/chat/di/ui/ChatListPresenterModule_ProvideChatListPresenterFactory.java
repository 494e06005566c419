/*
 * Adapts a ChatListPresenterModule to Dagger's Factory interface so the list component can request
 * a ChatListPresenter. create wraps the module, and get delegates to it.
 */
package com.torvarex.omivoyage.chat.di.ui;

import com.torvarex.omivoyage.chat.ui.presenter.ChatListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatListPresenterModule_ProvideChatListPresenterFactory
    implements Factory<ChatListPresenter> {
  private final ChatListPresenterModule module;

  public ChatListPresenterModule_ProvideChatListPresenterFactory(ChatListPresenterModule module) {
    this.module = module;
  }

  @Override
  public ChatListPresenter get() {
    // If provideChatListPresenter returns null, a NullPointerException with this message is thrown
    // instead of the fragment being injected with null.
    return Preconditions.checkNotNull(
        module.provideChatListPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatListPresenter> create(ChatListPresenterModule module) {
    return new ChatListPresenterModule_ProvideChatListPresenterFactory(module);
  }
}
