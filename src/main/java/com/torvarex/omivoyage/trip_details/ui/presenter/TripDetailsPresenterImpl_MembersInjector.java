/*
 * Assigns the trip-details use case to a TripDetailsPresenterImpl under Dagger's MembersInjector
 * contract: create keeps the provider, and injectMembers gets one GetTripDetailsUsecase from it
 * and passes it to the static injectGetTripUsecase, which writes the field.
 */
package com.torvarex.omivoyage.trip_details.ui.presenter;

import com.torvarex.domain.use_cases.trips.GetTripDetailsUsecase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripDetailsPresenterImpl_MembersInjector implements MembersInjector<TripDetailsPresenterImpl> {
  private final Provider<GetTripDetailsUsecase> getTripUsecaseProvider;

  public TripDetailsPresenterImpl_MembersInjector(Provider<GetTripDetailsUsecase> getTripUsecaseProvider) {
    this.getTripUsecaseProvider = getTripUsecaseProvider;
  }

  public static MembersInjector<TripDetailsPresenterImpl> create(Provider<GetTripDetailsUsecase> getTripUsecaseProvider) {
    return new TripDetailsPresenterImpl_MembersInjector(getTripUsecaseProvider);
  }

  @Override
  public void injectMembers(TripDetailsPresenterImpl instance) {
    // One get per call, so a second injection of the same presenter replaces the earlier use case.
    injectGetTripUsecase(instance, getTripUsecaseProvider.get());
  }

  public static void injectGetTripUsecase(TripDetailsPresenterImpl instance,
      GetTripDetailsUsecase getTripUsecase) {
    instance.getTripUsecase = getTripUsecase;
  }
}
