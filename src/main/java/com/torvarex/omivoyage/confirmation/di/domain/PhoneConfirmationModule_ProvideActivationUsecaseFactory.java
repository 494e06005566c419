/*
 * Exposes PhoneConfirmationModule.provideActivationUsecase as a Factory of ActivateCodeUsecase.
 * Each get() calls the module method again and throws NullPointerException with the given message
 * if it returns null. Nothing is cached unless the caller wraps this factory, for example in
 * DoubleCheck.
 */
package com.torvarex.omivoyage.confirmation.di.domain;

import com.torvarex.domain.use_cases.confirmation.ActivateCodeUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhoneConfirmationModule_ProvideActivationUsecaseFactory implements Factory<ActivateCodeUsecase> {
  private final PhoneConfirmationModule module;

  public PhoneConfirmationModule_ProvideActivationUsecaseFactory(PhoneConfirmationModule module) {
    this.module = module;
  }

  @Override
  public ActivateCodeUsecase get() {
    return Preconditions.checkNotNull(module.provideActivationUsecase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivateCodeUsecase> create(PhoneConfirmationModule module) {
    return new PhoneConfirmationModule_ProvideActivationUsecaseFactory(module);
  }
}
