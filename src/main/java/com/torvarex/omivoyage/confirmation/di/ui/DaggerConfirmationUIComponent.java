/*
 * Supplies ConfirmationActivity with its three presenters. The Builder collects three module
 * instances, all of them required, and build() passes itself to the private constructor. There
 * initialize wraps each module's factory in DoubleCheck, so each presenter is created on first
 * request and then reused for the life of this component. inject then pulls each presenter and
 * writes it into the activity through the static helpers of ConfirmationActivity_MembersInjector.
 * The calls must run in order: builder(), the three module setters, build(), then inject.
 */
package com.torvarex.omivoyage.confirmation.di.ui;

import com.torvarex.omivoyage.confirmation.ui.ConfirmationActivity;
import com.torvarex.omivoyage.confirmation.ui.ConfirmationActivity_MembersInjector;
import com.torvarex.omivoyage.confirmation.ui.presenter.FetchConfirmationPresenter;
import com.torvarex.omivoyage.confirmation.ui.presenter.PassportConfirmationPresenter;
import com.torvarex.omivoyage.profile.di.ui.edit.EditProfilePresenterModule;
import com.torvarex.omivoyage.profile.di.ui.edit.EditProfilePresenterModule_ProvidePresenterFactory;
import com.torvarex.omivoyage.profile.ui.presenter.EditProfilePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerConfirmationUIComponent implements ConfirmationUIComponent {
  /**
   * Holds the cached provider, so every inject call on this component receives the same
   * FetchConfirmationPresenter instance because DoubleCheck keeps the first result.
   */
  private Provider<FetchConfirmationPresenter> providePresenterProvider;

  private Provider<EditProfilePresenter> editProfilePresenterProvider;

  private Provider<PassportConfirmationPresenter> providePassPresenterProvider;

  private DaggerConfirmationUIComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.providePresenterProvider =
        DoubleCheck.provider(
            ConfirmationProfilePresenterModule_ProvidePresenterFactory.create(
                builder.confirmationProfilePresenterModule));

    this.editProfilePresenterProvider =
        DoubleCheck.provider(
            EditProfilePresenterModule_ProvidePresenterFactory.create(
                builder.editProfilePresenterModule));

    this.providePassPresenterProvider =
        DoubleCheck.provider(
            PassportConfirmPresenterModule_ProvidePassPresenterFactory.create(
                builder.passportConfirmPresenterModule));
  }

  @Override
  public void inject(ConfirmationActivity confirmationActivity) {
    // The returned activity is ignored because the helper changes the passed object in place.
    injectConfirmationActivity(confirmationActivity);
  }

  private ConfirmationActivity injectConfirmationActivity(
      ConfirmationActivity confirmationActivity) {
    // On the first inject the three get() calls run the module provide methods in this order; a
    // later inject, even on a different activity, gets the same three presenter objects.
    ConfirmationActivity_MembersInjector.injectFetchConfirmationPresenter(
        confirmationActivity, providePresenterProvider.get());
    ConfirmationActivity_MembersInjector.injectEditProfilePresenter(
        confirmationActivity, editProfilePresenterProvider.get());
    ConfirmationActivity_MembersInjector.injectConfirmPassPresenter(
        confirmationActivity, providePassPresenterProvider.get());
    return confirmationActivity;
  }

  public static final class Builder {
    private ConfirmationProfilePresenterModule confirmationProfilePresenterModule;

    private EditProfilePresenterModule editProfilePresenterModule;

    private PassportConfirmPresenterModule passportConfirmPresenterModule;

    private Builder() {}

    /**
     * Checks the modules in order (confirmation-profile, edit-profile, passport) and throws
     * IllegalStateException naming the first unset one. For example, with only the edit-profile
     * module set, the message names ConfirmationProfilePresenterModule.
     */
    public ConfirmationUIComponent build() {
      if (confirmationProfilePresenterModule == null) {
        throw new IllegalStateException(
            ConfirmationProfilePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (editProfilePresenterModule == null) {
        throw new IllegalStateException(
            EditProfilePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (passportConfirmPresenterModule == null) {
        throw new IllegalStateException(
            PassportConfirmPresenterModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerConfirmationUIComponent(this);
    }

    /**
     * Rejects null at once through checkNotNull, which throws NullPointerException, and returns
     * the builder for chaining; setting a module twice keeps the last one.
     */
    public Builder confirmationProfilePresenterModule(
        ConfirmationProfilePresenterModule confirmationProfilePresenterModule) {
      this.confirmationProfilePresenterModule =
          Preconditions.checkNotNull(confirmationProfilePresenterModule);
      return this;
    }

    public Builder editProfilePresenterModule(
        EditProfilePresenterModule editProfilePresenterModule) {
      this.editProfilePresenterModule = Preconditions.checkNotNull(editProfilePresenterModule);
      return this;
    }

    public Builder passportConfirmPresenterModule(
        PassportConfirmPresenterModule passportConfirmPresenterModule) {
      this.passportConfirmPresenterModule =
          Preconditions.checkNotNull(passportConfirmPresenterModule);
      return this;
    }
  }
}
