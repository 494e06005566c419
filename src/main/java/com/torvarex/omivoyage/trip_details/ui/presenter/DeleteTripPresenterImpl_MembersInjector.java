/*
 * Sets the delete-trip use case on a DeleteTripPresenterImpl via Dagger's MembersInjector
 * contract: create builds the injector around a provider, and injectMembers forwards one provided
 * DeleteTripUsecase to the static injectDeleteTripUsecase for a direct field write.
 */
package com.torvarex.omivoyage.trip_details.ui.presenter;

import com.torvarex.domain.use_cases.trips.DeleteTripUsecase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteTripPresenterImpl_MembersInjector implements MembersInjector<DeleteTripPresenterImpl> {
  private final Provider<DeleteTripUsecase> deleteTripUsecaseProvider;

  public DeleteTripPresenterImpl_MembersInjector(Provider<DeleteTripUsecase> deleteTripUsecaseProvider) {
    this.deleteTripUsecaseProvider = deleteTripUsecaseProvider;
  }

  public static MembersInjector<DeleteTripPresenterImpl> create(Provider<DeleteTripUsecase> deleteTripUsecaseProvider) {
    return new DeleteTripPresenterImpl_MembersInjector(deleteTripUsecaseProvider);
  }

  @Override
  public void injectMembers(DeleteTripPresenterImpl instance) {
    injectDeleteTripUsecase(instance, deleteTripUsecaseProvider.get());
  }

  public static void injectDeleteTripUsecase(DeleteTripPresenterImpl instance,
      DeleteTripUsecase deleteTripUsecase) {
    // A plain assignment with no check, so passing null leaves the presenter without a use case.
    instance.deleteTripUsecase = deleteTripUsecase;
  }
}
