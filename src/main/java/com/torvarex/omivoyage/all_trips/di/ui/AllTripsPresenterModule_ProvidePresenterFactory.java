/*
 * Supplies AllTripsPresenter by calling the module's providePresenter on each get(), and keeps no
 * instance of its own. The constructor and create only store the module.
 */
package com.torvarex.omivoyage.all_trips.di.ui;

import com.torvarex.omivoyage.all_trips.ui.AllTripsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AllTripsPresenterModule_ProvidePresenterFactory implements Factory<AllTripsPresenter> {
  private final AllTripsPresenterModule module;

  public AllTripsPresenterModule_ProvidePresenterFactory(AllTripsPresenterModule module) {
    this.module = module;
  }

  @Override
  public AllTripsPresenter get() {
    // If the module returns null, this throws NullPointerException here rather than passing null
    // on.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AllTripsPresenter> create(AllTripsPresenterModule module) {
    return new AllTripsPresenterModule_ProvidePresenterFactory(module);
  }
}
