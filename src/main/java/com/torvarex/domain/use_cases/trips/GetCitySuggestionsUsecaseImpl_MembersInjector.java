/*
 * Supplies the TripsRepository that a GetCitySuggestionsUsecaseImpl reads from its repository
 * field, fetching it from the held provider on each injectMembers call and writing it through the
 * static injectRepository.
 */
package com.torvarex.domain.use_cases.trips;

import com.torvarex.data.repository.trips.TripsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetCitySuggestionsUsecaseImpl_MembersInjector implements MembersInjector<GetCitySuggestionsUsecaseImpl> {
  private final Provider<TripsRepository> repositoryProvider;

  public GetCitySuggestionsUsecaseImpl_MembersInjector(Provider<TripsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<GetCitySuggestionsUsecaseImpl> create(
      Provider<TripsRepository> repositoryProvider) {
    return new GetCitySuggestionsUsecaseImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(GetCitySuggestionsUsecaseImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Performs only a plain field assignment with no null check, so injecting again replaces the
   * previous repository.
   */
  public static void injectRepository(GetCitySuggestionsUsecaseImpl instance,
      TripsRepository repository) {
    instance.repository = repository;
  }
}
