/*
 * Injects UserProfileInfoActivity with presenters for fetching the profile, loading comments and
 * editing the photo, each built by a caller-supplied module. The builder insists on all three
 * modules before it builds. Each module factory is wrapped in DoubleCheck. Every activity injected
 * by one component therefore gets the same three presenter instances, created lazily on the first
 * inject call.
 */
package com.torvarex.omivoyage.profile.di.ui;

import com.torvarex.omivoyage.profile.di.ui.comments.GetCommentsPresenterModule;
import com.torvarex.omivoyage.profile.di.ui.comments.GetCommentsPresenterModule_ProvideGetCommentsPresenterFactory;
import com.torvarex.omivoyage.profile.di.ui.edit.EditPhotoPresenterModule;
import com.torvarex.omivoyage.profile.di.ui.edit.EditPhotoPresenterModule_ProvidePresenterFactory;
import com.torvarex.omivoyage.profile.di.ui.fetch.FetchProfilePresenterModule;
import com.torvarex.omivoyage.profile.di.ui.fetch.FetchProfilePresenterModule_ProvidePresenterFactory;
import com.torvarex.omivoyage.profile.ui.UserProfileInfoActivity;
import com.torvarex.omivoyage.profile.ui.UserProfileInfoActivity_MembersInjector;
import com.torvarex.omivoyage.profile.ui.presenter.EditPhotoPresenter;
import com.torvarex.omivoyage.profile.ui.presenter.FetchProfilePresenter;
import com.torvarex.omivoyage.profile.ui.presenter.GetCommentsPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserProfileUIComponent implements UserProfileUIComponent {
  /**
   * FetchProfilePresenter is also provided by DaggerMyProfileUIComponent through the same module
   * type; the two components hold separate caches, so they only share a presenter if their modules
   * return the same object.
   */
  private Provider<FetchProfilePresenter> providePresenterProvider;

  private Provider<GetCommentsPresenter> provideGetCommentsPresenterProvider;

  private Provider<EditPhotoPresenter> providePresenterProvider2;

  private DaggerUserProfileUIComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The Builder's module references are read once here; a provider created from a null module
    // would fail only on get(), which build() rules out by rejecting missing modules first.
    this.providePresenterProvider =
        DoubleCheck.provider(
            FetchProfilePresenterModule_ProvidePresenterFactory.create(
                builder.fetchProfilePresenterModule));

    this.provideGetCommentsPresenterProvider =
        DoubleCheck.provider(
            GetCommentsPresenterModule_ProvideGetCommentsPresenterFactory.create(
                builder.getCommentsPresenterModule));

    this.providePresenterProvider2 =
        DoubleCheck.provider(
            EditPhotoPresenterModule_ProvidePresenterFactory.create(
                builder.editPhotoPresenterModule));
  }

  @Override
  public void inject(UserProfileInfoActivity userProfileInfoActivity) {
    injectUserProfileInfoActivity(userProfileInfoActivity);
  }

  /**
   * The order of the calls is fetch, comments, photo. That fixes which module method runs first
   * when the cached presenters are created on the first injection. The activity instance passed in
   * is returned unchanged apart from its three assigned fields.
   */
  private UserProfileInfoActivity injectUserProfileInfoActivity(UserProfileInfoActivity instance) {
    UserProfileInfoActivity_MembersInjector.injectFetchProfilePresenter(
        instance, providePresenterProvider.get());
    UserProfileInfoActivity_MembersInjector.injectGetCommentsPresenter(
        instance, provideGetCommentsPresenterProvider.get());
    UserProfileInfoActivity_MembersInjector.injectEditPhotoPresenter(
        instance, providePresenterProvider2.get());
    return instance;
  }

  public static final class Builder {
    private FetchProfilePresenterModule fetchProfilePresenterModule;

    private GetCommentsPresenterModule getCommentsPresenterModule;

    private EditPhotoPresenterModule editPhotoPresenterModule;

    private Builder() {}

    /**
     * All three modules are required with no defaults. A missing one throws IllegalStateException
     * naming its class, and the checks run in the order fetch, comments, photo.
     */
    public UserProfileUIComponent build() {
      if (fetchProfilePresenterModule == null) {
        throw new IllegalStateException(FetchProfilePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (getCommentsPresenterModule == null) {
        throw new IllegalStateException(GetCommentsPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (editPhotoPresenterModule == null) {
        throw new IllegalStateException(EditPhotoPresenterModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserProfileUIComponent(this);
    }

    public Builder fetchProfilePresenterModule(FetchProfilePresenterModule fetchProfilePresenterModule) {
      this.fetchProfilePresenterModule = Preconditions.checkNotNull(fetchProfilePresenterModule);
      return this;
    }

    /**
     * Rejects null with NullPointerException when it is set. Calling it again overwrites the
     * earlier module, and only the last value reaches build().
     */
    public Builder getCommentsPresenterModule(GetCommentsPresenterModule getCommentsPresenterModule) {
      this.getCommentsPresenterModule = Preconditions.checkNotNull(getCommentsPresenterModule);
      return this;
    }

    public Builder editPhotoPresenterModule(EditPhotoPresenterModule editPhotoPresenterModule) {
      this.editPhotoPresenterModule = Preconditions.checkNotNull(editPhotoPresenterModule);
      return this;
    }
  }
}
