/*
 * Hands a GetTripsDetailsUsecaseImpl its TripsRepository: injectMembers pulls one from the
 * provider every time and passes it to injectRepository, which stores it in the use case's
 * repository field.
 */
package com.torvarex.domain.use_cases.trips;

import com.torvarex.data.repository.trips.TripsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetTripsDetailsUsecaseImpl_MembersInjector implements MembersInjector<GetTripsDetailsUsecaseImpl> {
  private final Provider<TripsRepository> repositoryProvider;

  public GetTripsDetailsUsecaseImpl_MembersInjector(Provider<TripsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<GetTripsDetailsUsecaseImpl> create(
      Provider<TripsRepository> repositoryProvider) {
    return new GetTripsDetailsUsecaseImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(GetTripsDetailsUsecaseImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Static entry point for callers holding a repository already; it sets the field and does
   * nothing else.
   */
  public static void injectRepository(GetTripsDetailsUsecaseImpl instance,
      TripsRepository repository) {
    instance.repository = repository;
  }
}
