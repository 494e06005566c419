/*
 * Supplies AddTripPresenter instances by calling the module's provideAddTripPresenter on every
 * get, with no caching of its own. DaggerAddTripUIComponent wraps this factory in DoubleCheck, so
 * within one component the module is asked only once.
 */
package com.torvarex.omivoyage.add_trip.di.ui;

import com.torvarex.omivoyage.add_trip.ui.presenter.AddTripPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddTripPresenterModule_ProvideAddTripPresenterFactory implements Factory<AddTripPresenter> {
  private final AddTripPresenterModule module;

  public AddTripPresenterModule_ProvideAddTripPresenterFactory(AddTripPresenterModule module) {
    this.module = module;
  }

  @Override
  public AddTripPresenter get() {
    // A null from the module throws NullPointerException with this message here, instead of
    // leaving the activity with a null presenter.
    return Preconditions.checkNotNull(
        module.provideAddTripPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddTripPresenter> create(AddTripPresenterModule module) {
    return new AddTripPresenterModule_ProvideAddTripPresenterFactory(module);
  }
}
