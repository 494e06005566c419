/*
 * Sets AddTripPresenterImpl's addTripUsecase field after construction. The value comes either from
 * the provider held by an instance made through create or from a value passed to the static
 * method. The presenter therefore cannot use the use case until injection has run.
 */
package com.torvarex.omivoyage.add_trip.ui.presenter;

import com.torvarex.domain.use_cases.trips.AddTripUsecase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddTripPresenterImpl_MembersInjector
    implements MembersInjector<AddTripPresenterImpl> {
  private final Provider<AddTripUsecase> addTripUsecaseProvider;

  public AddTripPresenterImpl_MembersInjector(
      Provider<AddTripUsecase> addTripUsecaseProvider) {
    this.addTripUsecaseProvider = addTripUsecaseProvider;
  }

  public static MembersInjector<AddTripPresenterImpl> create(
      Provider<AddTripUsecase> addTripUsecaseProvider) {
    return new AddTripPresenterImpl_MembersInjector(addTripUsecaseProvider);
  }

  @Override
  public void injectMembers(AddTripPresenterImpl instance) {
    // Each call asks the provider again, so whether presenters share one use case depends only on
    // the provider passed in.
    injectAddTripUsecase(instance, addTripUsecaseProvider.get());
  }

  public static void injectAddTripUsecase(
      AddTripPresenterImpl instance, AddTripUsecase addTripUsecase) {
    instance.addTripUsecase = addTripUsecase;
  }
}
