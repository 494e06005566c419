/*
 * Turns PhoneConfirmationModule.provideGetCodeUsecase into a Factory of GenerateCodeUsecase. Every
 * get() asks the module again and rejects a null result with a NullPointerException, while create
 * pairs a new factory with the given module.
 */
package com.torvarex.omivoyage.confirmation.di.domain;

import com.torvarex.domain.use_cases.meeting.usecase.GenerateCodeUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhoneConfirmationModule_ProvideGetCodeUsecaseFactory implements Factory<GenerateCodeUsecase> {
  private final PhoneConfirmationModule module;

  public PhoneConfirmationModule_ProvideGetCodeUsecaseFactory(PhoneConfirmationModule module) {
    this.module = module;
  }

  @Override
  public GenerateCodeUsecase get() {
    return Preconditions.checkNotNull(module.provideGetCodeUsecase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GenerateCodeUsecase> create(PhoneConfirmationModule module) {
    return new PhoneConfirmationModule_ProvideGetCodeUsecaseFactory(module);
  }
}
