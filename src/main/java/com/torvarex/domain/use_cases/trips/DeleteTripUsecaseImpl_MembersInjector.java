/*
 * Gives a DeleteTripUsecaseImpl its TripsRepository: injectMembers draws one from the provider
 * each time it runs, so whether instances share a repository depends on that provider, not on this
 * class.
 */
package com.torvarex.domain.use_cases.trips;

import com.torvarex.data.repository.trips.TripsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteTripUsecaseImpl_MembersInjector implements MembersInjector<DeleteTripUsecaseImpl> {
  private final Provider<TripsRepository> repositoryProvider;

  public DeleteTripUsecaseImpl_MembersInjector(Provider<TripsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<DeleteTripUsecaseImpl> create(
      Provider<TripsRepository> repositoryProvider) {
    return new DeleteTripUsecaseImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(DeleteTripUsecaseImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Static so a component can inject a repository it already obtained without building this
   * injector.
   */
  public static void injectRepository(DeleteTripUsecaseImpl instance, TripsRepository repository) {
    instance.repository = repository;
  }
}
