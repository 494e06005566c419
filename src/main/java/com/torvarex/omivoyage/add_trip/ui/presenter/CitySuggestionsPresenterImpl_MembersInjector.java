/*
 * Fills CitySuggestionsPresenterImpl's suggestionsUsecase field with a GetCitySuggestionsUsecase.
 * injectMembers pulls the value from the stored provider, while the static method takes a ready
 * value. Both paths end in the same direct field write.
 */
package com.torvarex.omivoyage.add_trip.ui.presenter;

import com.torvarex.domain.use_cases.trips.GetCitySuggestionsUsecase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CitySuggestionsPresenterImpl_MembersInjector
    implements MembersInjector<CitySuggestionsPresenterImpl> {
  private final Provider<GetCitySuggestionsUsecase> suggestionsUsecaseProvider;

  public CitySuggestionsPresenterImpl_MembersInjector(
      Provider<GetCitySuggestionsUsecase> suggestionsUsecaseProvider) {
    this.suggestionsUsecaseProvider = suggestionsUsecaseProvider;
  }

  public static MembersInjector<CitySuggestionsPresenterImpl> create(
      Provider<GetCitySuggestionsUsecase> suggestionsUsecaseProvider) {
    return new CitySuggestionsPresenterImpl_MembersInjector(suggestionsUsecaseProvider);
  }

  @Override
  public void injectMembers(CitySuggestionsPresenterImpl instance) {
    // A new get per injection; two presenters injected by one instance share a use case only if
    // the provider itself caches.
    injectSuggestionsUsecase(instance, suggestionsUsecaseProvider.get());
  }

  /**
   * Plain assignment with no null check, so the field must be reachable from this package and is
   * only set once this runs.
   */
  public static void injectSuggestionsUsecase(
      CitySuggestionsPresenterImpl instance, GetCitySuggestionsUsecase suggestionsUsecase) {
    instance.suggestionsUsecase = suggestionsUsecase;
  }
}
