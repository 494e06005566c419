/*
 * Fills AllTripsPresenterImpl's getTripsUsecase field. injectMembers draws the value from the
 * provider stored by create. DaggerAllTripsUsecasesComponent instead calls the static method with
 * its memoized use case, so both routes end in the same assignment.
 */
package com.torvarex.omivoyage.all_trips.ui;

import com.torvarex.domain.use_cases.trips.GetTripsUsecase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllTripsPresenterImpl_MembersInjector
    implements MembersInjector<AllTripsPresenterImpl> {
  private final Provider<GetTripsUsecase> getTripsUsecaseProvider;

  public AllTripsPresenterImpl_MembersInjector(
      Provider<GetTripsUsecase> getTripsUsecaseProvider) {
    this.getTripsUsecaseProvider = getTripsUsecaseProvider;
  }

  public static MembersInjector<AllTripsPresenterImpl> create(
      Provider<GetTripsUsecase> getTripsUsecaseProvider) {
    return new AllTripsPresenterImpl_MembersInjector(getTripsUsecaseProvider);
  }

  @Override
  public void injectMembers(AllTripsPresenterImpl instance) {
    // Asks the provider anew on every call, so sharing of the use case across presenters is
    // decided by the provider, not here.
    injectGetTripsUsecase(instance, getTripsUsecaseProvider.get());
  }

  public static void injectGetTripsUsecase(
      AllTripsPresenterImpl instance, GetTripsUsecase getTripsUsecase) {
    // Sets the field after construction, so getTripsUsecase is unset inside the constructor and
    // must stay package-visible.
    instance.getTripsUsecase = getTripsUsecase;
  }
}
