/*
 * Supplies the profile repository to an EditProfileUsecaseImpl through a provider-backed
 * injectMembers path or a static setter that takes an existing repository.
 */
package com.torvarex.domain.use_cases.profile;

import com.torvarex.data.repository.profile.ProfileRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfileUsecaseImpl_MembersInjector
    implements MembersInjector<EditProfileUsecaseImpl> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public EditProfileUsecaseImpl_MembersInjector(
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static MembersInjector<EditProfileUsecaseImpl> create(
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new EditProfileUsecaseImpl_MembersInjector(profileRepositoryProvider);
  }

  @Override
  public void injectMembers(EditProfileUsecaseImpl instance) {
    // The provider is resolved when injection happens, not when the injector is built, so a lazy
    // provider first runs here.
    injectProfileRepository(instance, profileRepositoryProvider.get());
  }

  /**
   * Overwrites whatever repository the instance already held and does not reject null. The field
   * must be accessible from this package for the assignment.
   */
  public static void injectProfileRepository(
      EditProfileUsecaseImpl instance, ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }
}
