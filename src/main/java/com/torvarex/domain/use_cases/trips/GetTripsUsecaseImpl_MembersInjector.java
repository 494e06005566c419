/*
 * Assigns a TripsRepository to the repository field of a GetTripsUsecaseImpl, asking the provider
 * given at construction for a repository on each injectMembers call.
 */
package com.torvarex.domain.use_cases.trips;

import com.torvarex.data.repository.trips.TripsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetTripsUsecaseImpl_MembersInjector implements MembersInjector<GetTripsUsecaseImpl> {
  private final Provider<TripsRepository> repositoryProvider;

  public GetTripsUsecaseImpl_MembersInjector(Provider<TripsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<GetTripsUsecaseImpl> create(
      Provider<TripsRepository> repositoryProvider) {
    return new GetTripsUsecaseImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(GetTripsUsecaseImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the field directly without validation; the field must remain visible within this
   * package for this line to compile.
   */
  public static void injectRepository(GetTripsUsecaseImpl instance, TripsRepository repository) {
    instance.repository = repository;
  }
}
