/*
 * Adapts a ChatDetailsPresenterModule to Dagger's Factory interface so the UI component can
 * request a ChatDetailsPresenter. create wraps the module, and get delegates to it.
 */
package com.torvarex.omivoyage.chat.di.ui;

import com.torvarex.omivoyage.chat.ui.presenter.ChatDetailsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatDetailsPresenterModule_ProvideChatDetailsPresenterFactory
  implements Factory<ChatDetailsPresenter> {
  private final ChatDetailsPresenterModule module;

  public ChatDetailsPresenterModule_ProvideChatDetailsPresenterFactory(
      ChatDetailsPresenterModule module) {
    this.module = module;
  }

  @Override
  public ChatDetailsPresenter get() {
    // A null from provideChatDetailsPresenter fails here with a NullPointerException and this
    // message, so the activity never receives a null presenter.
    return Preconditions.checkNotNull(
        module.provideChatDetailsPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatDetailsPresenter> create(ChatDetailsPresenterModule module) {
    return new ChatDetailsPresenterModule_ProvideChatDetailsPresenterFactory(module);
  }
}
