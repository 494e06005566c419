/*
 * Writes three presenter references into ConfirmationActivity's fields. An instance built through
 * create() pulls one value from each of its three providers on each injectMembers call. A
 * component can instead call the static helpers directly with values it has already resolved, as
 * DaggerConfirmationUIComponent does. The helpers assign the fields directly, so those fields must
 * stay visible within this package.
 */
package com.torvarex.omivoyage.confirmation.ui;

import com.torvarex.omivoyage.confirmation.ui.presenter.FetchConfirmationPresenter;
import com.torvarex.omivoyage.confirmation.ui.presenter.PassportConfirmationPresenter;
import com.torvarex.omivoyage.profile.ui.presenter.EditProfilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmationActivity_MembersInjector
    implements MembersInjector<ConfirmationActivity> {
  private final Provider<FetchConfirmationPresenter> fetchConfirmationPresenterProvider;

  private final Provider<EditProfilePresenter> editProfilePresenterProvider;

  private final Provider<PassportConfirmationPresenter> confirmPassPresenterProvider;

  public ConfirmationActivity_MembersInjector(
      Provider<FetchConfirmationPresenter> fetchConfirmationPresenterProvider,
      Provider<EditProfilePresenter> editProfilePresenterProvider,
      Provider<PassportConfirmationPresenter> confirmPassPresenterProvider) {
    this.fetchConfirmationPresenterProvider = fetchConfirmationPresenterProvider;
    this.editProfilePresenterProvider = editProfilePresenterProvider;
    this.confirmPassPresenterProvider = confirmPassPresenterProvider;
  }

  public static MembersInjector<ConfirmationActivity> create(
      Provider<FetchConfirmationPresenter> fetchConfirmationPresenterProvider,
      Provider<EditProfilePresenter> editProfilePresenterProvider,
      Provider<PassportConfirmationPresenter> confirmPassPresenterProvider) {
    return new ConfirmationActivity_MembersInjector(
        fetchConfirmationPresenterProvider,
        editProfilePresenterProvider,
        confirmPassPresenterProvider);
  }

  @Override
  public void injectMembers(ConfirmationActivity instance) {
    // Assigns in the order fetch, edit-profile, passport; if a later provider throws, the fields
    // set earlier keep their new values.
    injectFetchConfirmationPresenter(instance, fetchConfirmationPresenterProvider.get());
    injectEditProfilePresenter(instance, editProfilePresenterProvider.get());
    injectConfirmPassPresenter(instance, confirmPassPresenterProvider.get());
  }

  /**
   * Static so a component can skip the stored providers. It overwrites any existing value without
   * a null check, and the other two helpers do the same.
   */
  public static void injectFetchConfirmationPresenter(
      ConfirmationActivity instance, FetchConfirmationPresenter fetchConfirmationPresenter) {
    instance.fetchConfirmationPresenter = fetchConfirmationPresenter;
  }

  public static void injectEditProfilePresenter(
      ConfirmationActivity instance, EditProfilePresenter editProfilePresenter) {
    instance.editProfilePresenter = editProfilePresenter;
  }

  public static void injectConfirmPassPresenter(
      ConfirmationActivity instance,
      PassportConfirmationPresenter confirmPassPresenter) {
    instance.confirmPassPresenter = confirmPassPresenter;
  }
}
