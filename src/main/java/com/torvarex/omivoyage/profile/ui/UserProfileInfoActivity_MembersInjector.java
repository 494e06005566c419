/*
 * Sets the fetch-profile, comments and photo-edit presenter fields of an existing
 * UserProfileInfoActivity. The three providers are kept in final fields at construction, and each
 * injectMembers call pulls one value from each provider and passes it to a static setter that
 * assigns the activity's field directly. This direct assignment means those fields must be visible
 * to this package.
 */
package com.torvarex.omivoyage.profile.ui;

import com.torvarex.omivoyage.profile.ui.presenter.EditPhotoPresenter;
import com.torvarex.omivoyage.profile.ui.presenter.FetchProfilePresenter;
import com.torvarex.omivoyage.profile.ui.presenter.GetCommentsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileInfoActivity_MembersInjector implements MembersInjector<UserProfileInfoActivity> {
  private final Provider<FetchProfilePresenter> fetchProfilePresenterProvider;

  private final Provider<GetCommentsPresenter> getCommentsPresenterProvider;

  private final Provider<EditPhotoPresenter> editPhotoPresenterProvider;

  public UserProfileInfoActivity_MembersInjector(
      Provider<FetchProfilePresenter> fetchProfilePresenterProvider,
      Provider<GetCommentsPresenter> getCommentsPresenterProvider,
      Provider<EditPhotoPresenter> editPhotoPresenterProvider) {
    this.fetchProfilePresenterProvider = fetchProfilePresenterProvider;
    this.getCommentsPresenterProvider = getCommentsPresenterProvider;
    this.editPhotoPresenterProvider = editPhotoPresenterProvider;
  }

  /**
   * Same as calling the constructor: the providers are only stored, and none is asked for a value
   * until injectMembers runs.
   */
  public static MembersInjector<UserProfileInfoActivity> create(
      Provider<FetchProfilePresenter> fetchProfilePresenterProvider,
      Provider<GetCommentsPresenter> getCommentsPresenterProvider,
      Provider<EditPhotoPresenter> editPhotoPresenterProvider) {
    return new UserProfileInfoActivity_MembersInjector(
        fetchProfilePresenterProvider, getCommentsPresenterProvider, editPhotoPresenterProvider);
  }

  @Override
  public void injectMembers(UserProfileInfoActivity instance) {
    // Values are requested one at a time in this order, so a provider that throws leaves the
    // earlier fields assigned and the later ones untouched.
    injectFetchProfilePresenter(instance, fetchProfilePresenterProvider.get());
    injectGetCommentsPresenter(instance, getCommentsPresenterProvider.get());
    injectEditPhotoPresenter(instance, editPhotoPresenterProvider.get());
  }

  /**
   * Each setter can be called on its own with a presenter already in hand, bypassing the
   * providers, and a null presenter is stored as given.
   */
  public static void injectFetchProfilePresenter(
      UserProfileInfoActivity instance, FetchProfilePresenter fetchProfilePresenter) {
    instance.fetchProfilePresenter = fetchProfilePresenter;
  }

  public static void injectGetCommentsPresenter(
      UserProfileInfoActivity instance, GetCommentsPresenter getCommentsPresenter) {
    instance.getCommentsPresenter = getCommentsPresenter;
  }

  public static void injectEditPhotoPresenter(
      UserProfileInfoActivity instance, EditPhotoPresenter editPhotoPresenter) {
    instance.editPhotoPresenter = editPhotoPresenter;
  }
}
