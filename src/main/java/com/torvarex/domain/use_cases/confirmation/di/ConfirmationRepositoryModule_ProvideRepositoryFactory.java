/*
 * Adapts ConfirmationRepositoryModule.provideRepository to Dagger's Factory interface so a
 * component can wrap it in a Provider; each get call invokes the module method again.
 */
package com.torvarex.domain.use_cases.confirmation.di;

import com.torvarex.data.repository.confirmation.ConfirmationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfirmationRepositoryModule_ProvideRepositoryFactory implements Factory<ConfirmationRepository>{
  private final ConfirmationRepositoryModule module;

  public ConfirmationRepositoryModule_ProvideRepositoryFactory(
      ConfirmationRepositoryModule module) {
    this.module = module;
  }

  @Override
  public ConfirmationRepository get() {
    // A null from the module raises a NullPointerException carrying this message, so it never
    // reaches an injected field.
    return Preconditions.checkNotNull(module.provideRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfirmationRepository> create(ConfirmationRepositoryModule module) {
    return new ConfirmationRepositoryModule_ProvideRepositoryFactory(module);
  }
}
