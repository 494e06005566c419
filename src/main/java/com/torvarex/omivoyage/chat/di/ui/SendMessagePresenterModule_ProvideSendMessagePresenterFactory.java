/*
 * Adapts a SendMessagePresenterModule to Dagger's Factory interface so the details UI component
 * can request a SendMessagePresenter. create wraps the module, and get delegates to it.
 */
package com.torvarex.omivoyage.chat.di.ui;

import com.torvarex.omivoyage.chat.ui.presenter.SendMessagePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SendMessagePresenterModule_ProvideSendMessagePresenterFactory
    implements Factory<SendMessagePresenter> {
  private final SendMessagePresenterModule module;

  public SendMessagePresenterModule_ProvideSendMessagePresenterFactory(
      SendMessagePresenterModule module) {
    this.module = module;
  }

  @Override
  public SendMessagePresenter get() {
    // If provideSendMessagePresenter returns null, a NullPointerException with this message is
    // thrown rather than the activity field being set to null.
    return Preconditions.checkNotNull(
        module.provideSendMessagePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SendMessagePresenter> create(SendMessagePresenterModule module) {
    return new SendMessagePresenterModule_ProvideSendMessagePresenterFactory(module);
  }
}
