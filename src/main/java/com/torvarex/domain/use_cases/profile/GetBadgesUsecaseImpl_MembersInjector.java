/*
 * Puts a profile repository into the repository field of a GetBadgesUsecaseImpl, through either a
 * provider kept by the instance or the static setter.
 */
package com.torvarex.domain.use_cases.profile;

import com.torvarex.data.repository.profile.ProfileRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetBadgesUsecaseImpl_MembersInjector
    implements MembersInjector<GetBadgesUsecaseImpl> {
  private final Provider<ProfileRepository> repositoryProvider;

  public GetBadgesUsecaseImpl_MembersInjector(Provider<ProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<GetBadgesUsecaseImpl> create(
      Provider<ProfileRepository> repositoryProvider) {
    return new GetBadgesUsecaseImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(GetBadgesUsecaseImpl instance) {
    // Each injection asks the provider again, so reinjecting may swap the repository if the
    // provider returns new objects.
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Direct assignment that needs package-level field access, overwrites prior values and accepts
   * null.
   */
  public static void injectRepository(
      GetBadgesUsecaseImpl instance, ProfileRepository repository) {
    instance.repository = repository;
  }
}
