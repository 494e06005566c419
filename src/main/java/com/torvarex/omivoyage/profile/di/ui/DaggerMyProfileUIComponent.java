/*
 * Injects MyProfilePreferencesFragment with fetch-profile, edit-profile and logout presenters,
 * each built by its own caller-supplied module. build() requires all three modules. The
 * constructor then wraps each module factory in DoubleCheck, so the first inject call creates
 * every presenter. Later inject calls on the same component hand out those same presenter
 * instances.
 */
package com.torvarex.omivoyage.profile.di.ui;

import com.torvarex.omivoyage.profile.di.ui.edit.EditProfilePresenterModule;
import com.torvarex.omivoyage.profile.di.ui.edit.EditProfilePresenterModule_ProvidePresenterFactory;
import com.torvarex.omivoyage.profile.di.ui.fetch.FetchProfilePresenterModule;
import com.torvarex.omivoyage.profile.di.ui.fetch.FetchProfilePresenterModule_ProvidePresenterFactory;
import com.torvarex.omivoyage.profile.di.ui.logout.LogoutPresenterModule;
import com.torvarex.omivoyage.profile.di.ui.logout.LogoutPresenterModule_ProvidePresenterFactory;
import com.torvarex.omivoyage.profile.ui.MyProfilePreferencesFragment;
import com.torvarex.omivoyage.profile.ui.MyProfilePreferencesFragment_MembersInjector;
import com.torvarex.omivoyage.profile.ui.presenter.EditProfilePresenter;
import com.torvarex.omivoyage.profile.ui.presenter.FetchProfilePresenter;
import com.torvarex.omivoyage.profile.ui.presenter.LogoutPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyProfileUIComponent implements MyProfileUIComponent {
  /**
   * The numeric suffixes on these provider names only tell apart providers whose module methods
   * share the name providePresenter.
   */
  private Provider<FetchProfilePresenter> providePresenterProvider;

  private Provider<EditProfilePresenter> providePresenterProvider2;

  private Provider<LogoutPresenter> providePresenterProvider3;

  private DaggerMyProfileUIComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Only factories are created here, so no presenter is built until inject first calls get();
    // the module objects are captured now, and later changes to the Builder do not affect this
    // component.
    this.providePresenterProvider =
        DoubleCheck.provider(
            FetchProfilePresenterModule_ProvidePresenterFactory.create(
                builder.fetchProfilePresenterModule));

    this.providePresenterProvider2 =
        DoubleCheck.provider(
            EditProfilePresenterModule_ProvidePresenterFactory.create(
                builder.editProfilePresenterModule));

    this.providePresenterProvider3 =
        DoubleCheck.provider(
            LogoutPresenterModule_ProvidePresenterFactory.create(
                builder.logoutPresenterModule));
  }

  @Override
  public void inject(MyProfilePreferencesFragment myProfilePreferencesFragment) {
    injectMyProfilePreferencesFragment(myProfilePreferencesFragment);
  }

  /**
   * The presenters are fetched and assigned in the order fetch, edit, logout, so on first use
   * their module methods run in that order too. Two fragments injected by one component share all
   * three presenters.
   */
  private MyProfilePreferencesFragment injectMyProfilePreferencesFragment(
      MyProfilePreferencesFragment instance) {
    MyProfilePreferencesFragment_MembersInjector.injectFetchProfilePresenter(
        instance, providePresenterProvider.get());
    MyProfilePreferencesFragment_MembersInjector.injectEditProfilePresenter(
        instance, providePresenterProvider2.get());
    MyProfilePreferencesFragment_MembersInjector.injectLogoutPresenter(
        instance, providePresenterProvider3.get());
    return instance;
  }

  public static final class Builder {
    private FetchProfilePresenterModule fetchProfilePresenterModule;

    private EditProfilePresenterModule editProfilePresenterModule;

    private LogoutPresenterModule logoutPresenterModule;

    private Builder() {}

    /**
     * Unlike the logout use-case builder, this one has no default modules; each missing module
     * throws IllegalStateException. The checks run in a fixed order, so when several are missing
     * only the fetch module is named first, then edit, then logout.
     */
    public MyProfileUIComponent build() {
      if (fetchProfilePresenterModule == null) {
        throw new IllegalStateException(FetchProfilePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (editProfilePresenterModule == null) {
        throw new IllegalStateException(EditProfilePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (logoutPresenterModule == null) {
        throw new IllegalStateException(LogoutPresenterModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyProfileUIComponent(this);
    }

    /**
     * Passing null throws NullPointerException at once instead of surfacing later in build(); a
     * second call replaces the earlier module.
     */
    public Builder fetchProfilePresenterModule(FetchProfilePresenterModule fetchProfilePresenterModule) {
      this.fetchProfilePresenterModule = Preconditions.checkNotNull(fetchProfilePresenterModule);
      return this;
    }

    public Builder editProfilePresenterModule(
        EditProfilePresenterModule editProfilePresenterModule) {
      this.editProfilePresenterModule = Preconditions.checkNotNull(editProfilePresenterModule);
      return this;
    }

    public Builder logoutPresenterModule(LogoutPresenterModule logoutPresenterModule) {
      this.logoutPresenterModule = Preconditions.checkNotNull(logoutPresenterModule);
      return this;
    }
  }
}
