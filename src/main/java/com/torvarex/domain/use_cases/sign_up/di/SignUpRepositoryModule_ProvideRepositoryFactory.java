/*
 * Adapts SignUpRepositoryModule.provideRepository to Dagger's Factory interface, calling the
 * module anew on every get with no caching of its own; a null result makes get throw a
 * NullPointerException carrying the message shown.
 */
package com.torvarex.domain.use_cases.sign_up.di;

import com.torvarex.data.repository.sign_up.SignUpRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignUpRepositoryModule_ProvideRepositoryFactory implements Factory<SignUpRepository> {
  private final SignUpRepositoryModule module;

  public SignUpRepositoryModule_ProvideRepositoryFactory(SignUpRepositoryModule module) {
    this.module = module;
  }

  @Override
  public SignUpRepository get() {
    return Preconditions.checkNotNull(
        module.provideRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignUpRepository> create(SignUpRepositoryModule module) {
    return new SignUpRepositoryModule_ProvideRepositoryFactory(module);
  }
}
