/*
 * Supplies SignUpPresenter by calling the module's providePresenter on each get(), with no caching
 * of its own. The module is stored once at construction.
 */
package com.torvarex.omivoyage.signup.di.ui;

import com.torvarex.omivoyage.signup.ui.SignUpPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignUpPresenterModule_ProvidePresenterFactory implements Factory<SignUpPresenter> {
  private final SignUpPresenterModule module;

  public SignUpPresenterModule_ProvidePresenterFactory(SignUpPresenterModule module) {
    this.module = module;
  }

  @Override
  public SignUpPresenter get() {
    // A null from the module throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignUpPresenter> create(SignUpPresenterModule module) {
    return new SignUpPresenterModule_ProvidePresenterFactory(module);
  }
}
