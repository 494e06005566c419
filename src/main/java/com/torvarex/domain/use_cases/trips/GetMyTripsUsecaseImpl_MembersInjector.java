/*
 * Fills the repository field of a GetMyTripsUsecaseImpl with a TripsRepository drawn from the
 * stored provider on each injectMembers call, delegating the actual write to the static
 * injectRepository.
 */
package com.torvarex.domain.use_cases.trips;

import com.torvarex.data.repository.trips.TripsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetMyTripsUsecaseImpl_MembersInjector implements MembersInjector<GetMyTripsUsecaseImpl> {
  private final Provider<TripsRepository> repositoryProvider;

  public GetMyTripsUsecaseImpl_MembersInjector(Provider<TripsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<GetMyTripsUsecaseImpl> create(
      Provider<TripsRepository> repositoryProvider) {
    return new GetMyTripsUsecaseImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(GetMyTripsUsecaseImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Overwrites any repository already set, so calling it twice leaves the second value in place.
   */
  public static void injectRepository(GetMyTripsUsecaseImpl instance, TripsRepository repository) {
    instance.repository = repository;
  }
}
