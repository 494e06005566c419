/*
 * Adapts EditProfileUsecaseModule's provideUseCase to Dagger's Factory so an EditProfileUsecase
 * can be requested. No caching happens here; every get calls the module.
 */
package com.torvarex.omivoyage.profile.di.domain.edit;

import com.torvarex.domain.use_cases.profile.EditProfileUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditProfileUsecaseModule_ProvideUseCaseFactory
    implements Factory<EditProfileUsecase> {
  private final EditProfileUsecaseModule module;

  public EditProfileUsecaseModule_ProvideUseCaseFactory(EditProfileUsecaseModule module) {
    this.module = module;
  }

  @Override
  public EditProfileUsecase get() {
    // Throws NullPointerException with this message if the module yields null, so get never
    // returns null.
    return Preconditions.checkNotNull(
        module.provideUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditProfileUsecase> create(EditProfileUsecaseModule module) {
    return new EditProfileUsecaseModule_ProvideUseCaseFactory(module);
  }
}
