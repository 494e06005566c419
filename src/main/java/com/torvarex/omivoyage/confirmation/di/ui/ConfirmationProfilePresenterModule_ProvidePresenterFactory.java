/*
 * Supplies the FetchConfirmationPresenter from ConfirmationProfilePresenterModule. Each get()
 * calls providePresenter again and keeps nothing, so any sharing depends on whoever holds this
 * factory.
 */
package com.torvarex.omivoyage.confirmation.di.ui;

import com.torvarex.omivoyage.confirmation.ui.presenter.FetchConfirmationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfirmationProfilePresenterModule_ProvidePresenterFactory implements Factory<FetchConfirmationPresenter> {
  private final ConfirmationProfilePresenterModule module;

  public ConfirmationProfilePresenterModule_ProvidePresenterFactory(ConfirmationProfilePresenterModule module) {
    this.module = module;
  }

  @Override
  public FetchConfirmationPresenter get() {
    // A null from the module throws NullPointerException at once instead of being injected.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FetchConfirmationPresenter> create(ConfirmationProfilePresenterModule module) {
    return new ConfirmationProfilePresenterModule_ProvidePresenterFactory(module);
  }
}
