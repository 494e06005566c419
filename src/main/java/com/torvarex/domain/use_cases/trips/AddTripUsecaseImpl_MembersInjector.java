/*
 * Sets the repository field of an AddTripUsecaseImpl to a TripsRepository, either through
 * injectMembers, which asks the stored provider on every call, or through the static
 * injectRepository with a repository the caller already holds.
 */
package com.torvarex.domain.use_cases.trips;

import com.torvarex.data.repository.trips.TripsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddTripUsecaseImpl_MembersInjector implements MembersInjector<AddTripUsecaseImpl> {
  private final Provider<TripsRepository> repositoryProvider;

  public AddTripUsecaseImpl_MembersInjector(Provider<TripsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<AddTripUsecaseImpl> create(
      Provider<TripsRepository> repositoryProvider) {
    return new AddTripUsecaseImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(AddTripUsecaseImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay visible to this package; a null repository is
   * stored as is.
   */
  public static void injectRepository(AddTripUsecaseImpl instance, TripsRepository repository) {
    instance.repository = repository;
  }
}
