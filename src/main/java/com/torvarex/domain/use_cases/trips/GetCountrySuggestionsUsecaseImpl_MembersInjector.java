/*
 * Injects a TripsRepository into the repository field of a GetCountrySuggestionsUsecaseImpl; the
 * provider passed to create or the constructor is kept and queried afresh whenever injectMembers
 * runs.
 */
package com.torvarex.domain.use_cases.trips;

import com.torvarex.data.repository.trips.TripsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetCountrySuggestionsUsecaseImpl_MembersInjector implements MembersInjector<GetCountrySuggestionsUsecaseImpl> {
  private final Provider<TripsRepository> repositoryProvider;

  public GetCountrySuggestionsUsecaseImpl_MembersInjector(
      Provider<TripsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<GetCountrySuggestionsUsecaseImpl> create(
      Provider<TripsRepository> repositoryProvider) {
    return new GetCountrySuggestionsUsecaseImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(GetCountrySuggestionsUsecaseImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Usable on its own when the caller already has a repository; the field assignment needs package
   * access to the use case's repository member.
   */
  public static void injectRepository(GetCountrySuggestionsUsecaseImpl instance,
      TripsRepository repository) {
    instance.repository = repository;
  }
}
