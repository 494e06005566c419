/*
 * Adapts EditProfileUsecaseModule's providePhotoUsecase to Dagger's Factory so a component can
 * request an EditPhotoUsecase. Each get calls the module afresh.
 */
package com.torvarex.omivoyage.profile.di.domain.edit;

import com.torvarex.domain.use_cases.profile.EditPhotoUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditProfileUsecaseModule_ProvidePhotoUsecaseFactory
    implements Factory<EditPhotoUsecase> {
  private final EditProfileUsecaseModule module;

  public EditProfileUsecaseModule_ProvidePhotoUsecaseFactory(EditProfileUsecaseModule module) {
    this.module = module;
  }

  @Override
  public EditPhotoUsecase get() {
    // A null result from the module is turned into a NullPointerException with this message rather
    // than being returned.
    return Preconditions.checkNotNull(
        module.providePhotoUsecase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditPhotoUsecase> create(EditProfileUsecaseModule module) {
    return new EditProfileUsecaseModule_ProvidePhotoUsecaseFactory(module);
  }
}
