/*
 * Fills the field named repository on a FetchProfileUsecaseImpl with a profile repository, either
 * from a bound provider or from a value passed to the static setter.
 */
package com.torvarex.domain.use_cases.profile;

import com.torvarex.data.repository.profile.ProfileRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchProfileUsecaseImpl_MembersInjector
    implements MembersInjector<FetchProfileUsecaseImpl> {
  private final Provider<ProfileRepository> repositoryProvider;

  public FetchProfileUsecaseImpl_MembersInjector(Provider<ProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<FetchProfileUsecaseImpl> create(
      Provider<ProfileRepository> repositoryProvider) {
    return new FetchProfileUsecaseImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(FetchProfileUsecaseImpl instance) {
    // Draws a new value from the provider on each call, so shared instances depend on whether that
    // provider caches.
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Assigns the field directly, replacing any earlier value and storing null unchecked.
   */
  public static void injectRepository(
      FetchProfileUsecaseImpl instance, ProfileRepository repository) {
    instance.repository = repository;
  }
}
