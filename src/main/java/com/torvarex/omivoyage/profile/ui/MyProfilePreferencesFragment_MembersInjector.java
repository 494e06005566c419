/*
 * Fills the three presenter fields of a MyProfilePreferencesFragment that was built elsewhere. The
 * constructor or create stores one Provider per presenter, and injectMembers later asks each
 * provider for a value and hands it to the matching static setter, which writes the fragment's
 * field directly. Because the setters assign the fields by name from this package, those fields in
 * the fragment cannot be private.
 */
package com.torvarex.omivoyage.profile.ui;

import com.torvarex.omivoyage.profile.ui.presenter.EditProfilePresenter;
import com.torvarex.omivoyage.profile.ui.presenter.FetchProfilePresenter;
import com.torvarex.omivoyage.profile.ui.presenter.LogoutPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyProfilePreferencesFragment_MembersInjector implements MembersInjector<MyProfilePreferencesFragment> {
  private final Provider<FetchProfilePresenter> fetchProfilePresenterProvider;

  private final Provider<EditProfilePresenter> editProfilePresenterProvider;

  private final Provider<LogoutPresenter> logoutPresenterProvider;

  public MyProfilePreferencesFragment_MembersInjector(Provider<FetchProfilePresenter> fetchProfilePresenterProvider, Provider<EditProfilePresenter> editProfilePresenterProvider, Provider<LogoutPresenter> logoutPresenterProvider) {
    this.fetchProfilePresenterProvider = fetchProfilePresenterProvider;
    this.editProfilePresenterProvider = editProfilePresenterProvider;
    this.logoutPresenterProvider = logoutPresenterProvider;
  }

  public static MembersInjector<MyProfilePreferencesFragment> create(Provider<FetchProfilePresenter> fetchProfilePresenterProvider, Provider<EditProfilePresenter> editProfilePresenterProvider, Provider<LogoutPresenter> logoutPresenterProvider) {
    return new MyProfilePreferencesFragment_MembersInjector(fetchProfilePresenterProvider, editProfilePresenterProvider, logoutPresenterProvider);
  }

  @Override
  public void injectMembers(MyProfilePreferencesFragment instance) {
    // Providers are asked in the order fetch, edit, logout; if one throws, the fields set before
    // it stay set and the later ones keep their old values.
    injectFetchProfilePresenter(instance, fetchProfilePresenterProvider.get());
    injectEditProfilePresenter(instance, editProfilePresenterProvider.get());
    injectLogoutPresenter(instance, logoutPresenterProvider.get());
  }

  /**
   * No null check happens here, so a null presenter is stored as is, while a null instance fails
   * with a NullPointerException on the assignment.
   */
  public static void injectFetchProfilePresenter(MyProfilePreferencesFragment instance,
      FetchProfilePresenter fetchProfilePresenter) {
    instance.fetchProfilePresenter = fetchProfilePresenter;
  }

  public static void injectEditProfilePresenter(MyProfilePreferencesFragment instance,
      EditProfilePresenter editProfilePresenter) {
    instance.editProfilePresenter = editProfilePresenter;
  }

  public static void injectLogoutPresenter(MyProfilePreferencesFragment instance,
      LogoutPresenter logoutPresenter) {
    instance.logoutPresenter = logoutPresenter;
  }
}
