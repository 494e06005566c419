/*
 * Injects the profile repository into a LogoutUsecaseImpl. The create factory binds a provider
 * used by injectMembers, and the static setter takes a repository already obtained.
 */
package com.torvarex.domain.use_cases.profile;

import com.torvarex.data.repository.profile.ProfileRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutUsecaseImpl_MembersInjector implements MembersInjector<LogoutUsecaseImpl> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public LogoutUsecaseImpl_MembersInjector(Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static MembersInjector<LogoutUsecaseImpl> create(
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new LogoutUsecaseImpl_MembersInjector(profileRepositoryProvider);
  }

  @Override
  public void injectMembers(LogoutUsecaseImpl instance) {
    // The provider is consulted at each injection, not at construction, so lazy creation is
    // deferred until here.
    injectProfileRepository(instance, profileRepositoryProvider.get());
  }

  /**
   * Writes the field directly, replacing any earlier repository. A null value is stored as given.
   */
  public static void injectProfileRepository(
      LogoutUsecaseImpl instance, ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }
}
