/*
 * Supplies the EditProfileUsecase that an EditProfilePresenterImpl keeps in its editUsecase field.
 * create and the constructor only store the provider; injectMembers asks it for a value on each
 * call and passes that value to the static setter, which assigns the field without any null check.
 */
package com.torvarex.omivoyage.profile.ui.presenter;

import com.torvarex.domain.use_cases.profile.EditProfileUsecase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfilePresenterImpl_MembersInjector implements MembersInjector<EditProfilePresenterImpl> {
  private final Provider<EditProfileUsecase> editUsecaseProvider;

  public EditProfilePresenterImpl_MembersInjector(
      Provider<EditProfileUsecase> editUsecaseProvider) {
    this.editUsecaseProvider = editUsecaseProvider;
  }

  public static MembersInjector<EditProfilePresenterImpl> create(
      Provider<EditProfileUsecase> editUsecaseProvider) {
    return new EditProfilePresenterImpl_MembersInjector(editUsecaseProvider);
  }

  @Override
  public void injectMembers(EditProfilePresenterImpl instance) {
    // Calling injectMembers again overwrites the field with whatever the provider returns on that
    // call.
    injectEditUsecase(instance, editUsecaseProvider.get());
  }

  public static void injectEditUsecase(
      EditProfilePresenterImpl instance, EditProfileUsecase editUsecase) {
    instance.editUsecase = editUsecase;
  }
}
