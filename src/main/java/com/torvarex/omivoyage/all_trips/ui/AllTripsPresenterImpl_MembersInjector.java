package com.torvarex.omivoyage.all_trips.ui;

import com.torvarex.domain.use_cases.trips.GetTripsUsecase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllTripsPresenterImpl_MembersInjector
    implements MembersInjector<AllTripsPresenterImpl> {
  private final Provider<GetTripsUsecase> getTripsUseacseProvider;

  public AllTripsPresenterImpl_MembersInjector(
      Provider<GetTripsUsecase> getTripsUseacseProvider) {
    this.getTripsUseacseProvider = getTripsUseacseProvider;
  }

  public static MembersInjector<AllTripsPresenterImpl> create(
      Provider<GetTripsUsecase> getTripsUseacseProvider) {
    return new AllTripsPresenterImpl_MembersInjector(getTripsUseacseProvider);
  }

  @Override
  public void injectMembers(AllTripsPresenterImpl instance) {
    // A new lookup per call; this class caches nothing.
    injectGetTripsUseacse(instance, getTripsUseacseProvider.get());
  }

  public static void injectGetTripsUseacse(
      AllTripsPresenterImpl instance, GetTripsUsecase getTripsUseacse) {
    // Sets the field after construction, so getTripsUseacse is unset inside the constructor and
    // must stay package-visible.
    instance.getTripsUseacse = getTripsUseacse;
  }
}
