/*
 * Assigns AllTripsFragment's allTripsPresenter field, either from a stored provider on
 * injectMembers or from a value passed to the static method. DaggerAllTripsUIComponent uses the
 * static path.
 */
package com.torvarex.omivoyage.all_trips.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllTripsFragment_MembersInjector implements MembersInjector<AllTripsFragment> {
  private final Provider<AllTripsPresenter> allTripsPresenterProvider;

  public AllTripsFragment_MembersInjector(
      Provider<AllTripsPresenter> allTripsPresenterProvider) {
    this.allTripsPresenterProvider = allTripsPresenterProvider;
  }

  public static MembersInjector<AllTripsFragment> create(
      Provider<AllTripsPresenter> allTripsPresenterProvider) {
    return new AllTripsFragment_MembersInjector(allTripsPresenterProvider);
  }

  @Override
  public void injectMembers(AllTripsFragment instance) {
    injectAllTripsPresenter(instance, allTripsPresenterProvider.get());
  }

  public static void injectAllTripsPresenter(
      AllTripsFragment instance, AllTripsPresenter allTripsPresenter) {
    // Direct field write, so the field must be visible to this package and stays unset until
    // injection runs.
    instance.allTripsPresenter = allTripsPresenter;
  }
}
