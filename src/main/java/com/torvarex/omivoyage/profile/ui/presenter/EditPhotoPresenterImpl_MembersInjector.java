/*
 * Puts an EditPhotoUsecase into an EditPhotoPresenterImpl that already exists. The provider given
 * to the constructor or create is held until injectMembers, which gets one value from it and hands
 * it to injectEditPhotoUsecase, the static setter that writes the presenter's field directly.
 */
package com.torvarex.omivoyage.profile.ui.presenter;

import com.torvarex.domain.use_cases.profile.EditPhotoUsecase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditPhotoPresenterImpl_MembersInjector implements MembersInjector<EditPhotoPresenterImpl> {
  private final Provider<EditPhotoUsecase> editPhotoUsecaseProvider;

  public EditPhotoPresenterImpl_MembersInjector(
      Provider<EditPhotoUsecase> editPhotoUsecaseProvider) {
    this.editPhotoUsecaseProvider = editPhotoUsecaseProvider;
  }

  public static MembersInjector<EditPhotoPresenterImpl> create(
      Provider<EditPhotoUsecase> editPhotoUsecaseProvider) {
    return new EditPhotoPresenterImpl_MembersInjector(editPhotoUsecaseProvider);
  }

  @Override
  public void injectMembers(EditPhotoPresenterImpl instance) {
    injectEditPhotoUsecase(instance, editPhotoUsecaseProvider.get());
  }

  /**
   * Stores whatever it receives, null included, with no check of its own.
   */
  public static void injectEditPhotoUsecase(EditPhotoPresenterImpl instance,
      EditPhotoUsecase editPhotoUsecase) {
    instance.editPhotoUsecase = editPhotoUsecase;
  }
}
