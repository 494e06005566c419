/*
 * Lets a component obtain ProfileRepository objects from ProfileRepositoryModule through Dagger's
 * Factory interface; the module reference is fixed at construction and used on each get.
 */
package com.torvarex.domain.use_cases.confirmation.di;

import com.torvarex.data.repository.profile.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileRepositoryModule_ProvideProfileRepositoryFactory implements Factory<ProfileRepository>{
  private final ProfileRepositoryModule module;

  public ProfileRepositoryModule_ProvideProfileRepositoryFactory(ProfileRepositoryModule module) {
    this.module = module;
  }

  @Override
  public ProfileRepository get() {
    // Each call runs the module method anew, and a null result throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.provideProfileRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileRepository> create(
      ProfileRepositoryModule module) {
    return new ProfileRepositoryModule_ProvideProfileRepositoryFactory(module);
  }
}
