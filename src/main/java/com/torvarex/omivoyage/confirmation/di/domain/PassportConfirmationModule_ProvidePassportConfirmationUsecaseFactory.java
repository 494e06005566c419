/*
 * Adapts a PassportConfirmationModule provider method to Dagger's Factory interface, so
 * DaggerConfirmationUsecaseComponent can wrap it in DoubleCheck and obtain the usecase lazily.
 */
package com.torvarex.omivoyage.confirmation.di.domain;

import com.torvarex.domain.use_cases.confirmation.PassportConfirmationUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wraps PassportConfirmationModule.providePassportConfirmationUsecase. Every get() calls the module
 * method again; caching comes only from an outer DoubleCheck.
 */
public final class PassportConfirmationModule_ProvidePassportConfirmationUsecaseFactory implements Factory<PassportConfirmationUsecase> {
  private final PassportConfirmationModule module;

  public PassportConfirmationModule_ProvidePassportConfirmationUsecaseFactory(
      PassportConfirmationModule module) {
    this.module = module;
  }

  @Override
  public PassportConfirmationUsecase get() {
    // A null result from the module fails here with a NullPointerException carrying this message,
    // instead of reaching the presenter.
    return Preconditions.checkNotNull(module.providePassportConfirmationUsecase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Called from the component's initialize with the builder's module, which build has already made
   * non-null.
   */
  public static Factory<PassportConfirmationUsecase> create(PassportConfirmationModule module) {
    return new PassportConfirmationModule_ProvidePassportConfirmationUsecaseFactory(module);
  }
}
