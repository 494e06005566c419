/*
 * Sets the FetchProfileUseCase field of a FetchConfirmationPresenterImpl. The value comes either
 * from the stored provider in injectMembers or from the caller through the static
 * injectFetchUsecase helper.
 */
package com.torvarex.omivoyage.confirmation.ui.presenter;

import com.torvarex.domain.use_cases.profile.FetchProfileUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchConfirmationPresenterImpl_MembersInjector
    implements MembersInjector<FetchConfirmationPresenterImpl> {
  private final Provider<FetchProfileUseCase> fetchUsecaseProvider;

  public FetchConfirmationPresenterImpl_MembersInjector(
      Provider<FetchProfileUseCase> fetchUsecaseProvider) {
    this.fetchUsecaseProvider = fetchUsecaseProvider;
  }

  public static MembersInjector<FetchConfirmationPresenterImpl> create(
      Provider<FetchProfileUseCase> fetchUsecaseProvider) {
    return new FetchConfirmationPresenterImpl_MembersInjector(fetchUsecaseProvider);
  }

  @Override
  public void injectMembers(FetchConfirmationPresenterImpl instance) {
    // Calls the provider once per injection; whether repeated injections share one use case
    // depends on how that provider was built.
    injectFetchUsecase(instance, fetchUsecaseProvider.get());
  }

  public static void injectFetchUsecase(
      FetchConfirmationPresenterImpl instance, FetchProfileUseCase fetchUsecase) {
    // Plain field write with no null check, which replaces any earlier value.
    instance.fetchUsecase = fetchUsecase;
  }
}
