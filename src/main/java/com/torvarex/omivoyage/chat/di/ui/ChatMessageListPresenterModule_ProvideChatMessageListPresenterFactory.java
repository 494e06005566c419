/*
 * Adapts a ChatMessageListPresenterModule to Dagger's Factory interface so the UI component can
 * request a ChatMessageListPresenter. create wraps the module, and each get delegates to it.
 */
package com.torvarex.omivoyage.chat.di.ui;

import com.torvarex.omivoyage.chat.ui.presenter.ChatMessageListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatMessageListPresenterModule_ProvideChatMessageListPresenterFactory
    implements Factory<ChatMessageListPresenter> {
  private final ChatMessageListPresenterModule module;

  public ChatMessageListPresenterModule_ProvideChatMessageListPresenterFactory(
      ChatMessageListPresenterModule module) {
    this.module = module;
  }

  @Override
  public ChatMessageListPresenter get() {
    // A null result from provideChatMessageListPresenter throws a NullPointerException with this
    // message here, so get never returns null to the injector.
    return Preconditions.checkNotNull(
        module.provideChatMessageListPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatMessageListPresenter> create(ChatMessageListPresenterModule module) {
    return new ChatMessageListPresenterModule_ProvideChatMessageListPresenterFactory(module);
  }
}
