/*
 * Adapts the module's providePassPresenter method to Dagger's Factory interface so a component can
 * ask for the presenter through a Provider. Each get() calls the module again; reuse comes only
 * from the DoubleCheck wrapper that DaggerConfirmationUIComponent puts around it.
 */
package com.torvarex.omivoyage.confirmation.di.ui;

import com.torvarex.omivoyage.confirmation.ui.presenter.PassportConfirmationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PassportConfirmPresenterModule_ProvidePassPresenterFactory
    implements Factory<PassportConfirmationPresenter> {
  private final PassportConfirmPresenterModule module;

  public PassportConfirmPresenterModule_ProvidePassPresenterFactory(
      PassportConfirmPresenterModule module) {
    this.module = module;
  }

  @Override
  public PassportConfirmationPresenter get() {
    // Turns a null from the module into a NullPointerException here instead of passing it on to
    // the activity.
    return Preconditions.checkNotNull(
        module.providePassPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PassportConfirmationPresenter> create(
      PassportConfirmPresenterModule module) {
    return new PassportConfirmPresenterModule_ProvidePassPresenterFactory(module);
  }
}
