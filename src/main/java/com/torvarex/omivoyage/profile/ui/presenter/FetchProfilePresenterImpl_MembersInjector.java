/*
 * Gives a FetchProfilePresenterImpl its FetchProfileUseCase. The provider is captured at
 * construction, and nothing is requested from it until injectMembers, which fetches one use case
 * and routes it through injectFetchUsecase to the presenter's fetchUsecase field.
 */
package com.torvarex.omivoyage.profile.ui.presenter;

import com.torvarex.domain.use_cases.profile.FetchProfileUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchProfilePresenterImpl_MembersInjector implements MembersInjector<FetchProfilePresenterImpl> {
  private final Provider<FetchProfileUseCase> fetchUsecaseProvider;

  public FetchProfilePresenterImpl_MembersInjector(
      Provider<FetchProfileUseCase> fetchUsecaseProvider) {
    this.fetchUsecaseProvider = fetchUsecaseProvider;
  }

  public static MembersInjector<FetchProfilePresenterImpl> create(
      Provider<FetchProfileUseCase> fetchUsecaseProvider) {
    return new FetchProfilePresenterImpl_MembersInjector(fetchUsecaseProvider);
  }

  @Override
  public void injectMembers(FetchProfilePresenterImpl instance) {
    injectFetchUsecase(instance, fetchUsecaseProvider.get());
  }

  /**
   * Writes the field directly, so it must be reachable from this package, and it can be called
   * alone to set a use case without a provider.
   */
  public static void injectFetchUsecase(
      FetchProfilePresenterImpl instance, FetchProfileUseCase fetchUsecase) {
    instance.fetchUsecase = fetchUsecase;
  }
}
