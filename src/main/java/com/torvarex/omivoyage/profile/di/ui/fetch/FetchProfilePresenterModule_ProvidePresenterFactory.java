/*
 * Supplies FetchProfilePresenter by delegating every get() to the module's providePresenter. No
 * instance is stored here; create and the constructor only keep a reference to the module.
 */
package com.torvarex.omivoyage.profile.di.ui.fetch;

import com.torvarex.omivoyage.profile.ui.presenter.FetchProfilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FetchProfilePresenterModule_ProvidePresenterFactory implements Factory<FetchProfilePresenter> {
  private final FetchProfilePresenterModule module;

  public FetchProfilePresenterModule_ProvidePresenterFactory(FetchProfilePresenterModule module) {
    this.module = module;
  }

  @Override
  public FetchProfilePresenter get() {
    // If providePresenter returns null, this throws NullPointerException rather than returning
    // null.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FetchProfilePresenter> create(FetchProfilePresenterModule module) {
    return new FetchProfilePresenterModule_ProvidePresenterFactory(module);
  }
}
