/*
 * Assigns a presenter to AddTripActivity's addTripPresenter field. An instance made by create
 * pulls the value from its provider on each injectMembers call. DaggerAddTripUIComponent skips the
 * instance and calls the static method directly with its memoized presenter.
 */
package com.torvarex.omivoyage.add_trip.ui;

import com.torvarex.omivoyage.add_trip.ui.presenter.AddTripPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddTripActivity_MembersInjector implements MembersInjector<AddTripActivity> {
  private final Provider<AddTripPresenter> addTripPresenterProvider;

  public AddTripActivity_MembersInjector(Provider<AddTripPresenter> addTripPresenterProvider) {
    this.addTripPresenterProvider = addTripPresenterProvider;
  }

  public static MembersInjector<AddTripActivity> create(
      Provider<AddTripPresenter> addTripPresenterProvider) {
    return new AddTripActivity_MembersInjector(addTripPresenterProvider);
  }

  @Override
  public void injectMembers(AddTripActivity instance) {
    injectAddTripPresenter(instance, addTripPresenterProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible to this package, and a null argument
   * is stored as is.
   */
  public static void injectAddTripPresenter(
      AddTripActivity instance, AddTripPresenter addTripPresenter) {
    instance.addTripPresenter = addTripPresenter;
  }
}
