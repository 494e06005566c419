/*
 * Sets the profile repository field on an EditPhotoUsecaseImpl, either via injectMembers using a
 * provider bound at create or via a static setter taking the repository.
 */
package com.torvarex.domain.use_cases.profile;

import com.torvarex.data.repository.profile.ProfileRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditPhotoUsecaseImpl_MembersInjector
    implements MembersInjector<EditPhotoUsecaseImpl> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public EditPhotoUsecaseImpl_MembersInjector(
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static MembersInjector<EditPhotoUsecaseImpl> create(
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new EditPhotoUsecaseImpl_MembersInjector(profileRepositoryProvider);
  }

  @Override
  public void injectMembers(EditPhotoUsecaseImpl instance) {
    // Queries the provider each time it runs, so sharing one repository across injections depends
    // on that provider caching its result.
    injectProfileRepository(instance, profileRepositoryProvider.get());
  }

  /**
   * Needs no provider. It assigns straight into the field, which therefore cannot be private,
   * replaces any earlier value, and stores null unchecked.
   */
  public static void injectProfileRepository(
      EditPhotoUsecaseImpl instance, ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }
}
