/*
 * Sets the repository field of an UpdatePushTokenUsecaseImpl to a profile repository, from a bound
 * provider or from a value given to the static setter.
 */
package com.torvarex.domain.use_cases.profile;

import com.torvarex.data.repository.profile.ProfileRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdatePushTokenUsecaseImpl_MembersInjector
    implements MembersInjector<UpdatePushTokenUsecaseImpl> {
  private final Provider<ProfileRepository> repositoryProvider;

  public UpdatePushTokenUsecaseImpl_MembersInjector(
      Provider<ProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<UpdatePushTokenUsecaseImpl> create(
      Provider<ProfileRepository> repositoryProvider) {
    return new UpdatePushTokenUsecaseImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(UpdatePushTokenUsecaseImpl instance) {
    // Requests a value each call, so whether repeated injections reuse one repository depends on
    // the provider supplied to create.
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * No provider is involved here. The field is overwritten directly, null is not rejected, and the
   * target field must be accessible from this package.
   */
  public static void injectRepository(
      UpdatePushTokenUsecaseImpl instance, ProfileRepository repository) {
    instance.repository = repository;
  }
}
