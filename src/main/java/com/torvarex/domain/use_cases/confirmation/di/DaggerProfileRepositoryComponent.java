/*
 * Builds a Dagger component that gives the same ProfileRepository to six use case types. The
 * Builder falls back to a new ProfileRepositoryModule when none was set. The constructor's
 * initialize step wraps the module factory in DoubleCheck, so the first injection creates the
 * repository and later ones reuse it. Each public inject method delegates to a private helper,
 * which fetches the cached value and passes it to that type's static injector method.
 */
package com.torvarex.domain.use_cases.confirmation.di;

import com.torvarex.data.repository.profile.ProfileRepository;
import com.torvarex.domain.use_cases.profile.EditPhotoUsecaseImpl;
import com.torvarex.domain.use_cases.profile.EditPhotoUsecaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.profile.EditProfileUsecaseImpl;
import com.torvarex.domain.use_cases.profile.EditProfileUsecaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.profile.FetchProfileUsecaseImpl;
import com.torvarex.domain.use_cases.profile.FetchProfileUsecaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.profile.GetBadgesUsecaseImpl;
import com.torvarex.domain.use_cases.profile.GetBadgesUsecaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.profile.LogoutUsecaseImpl;
import com.torvarex.domain.use_cases.profile.LogoutUsecaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.profile.UpdatePushTokenUsecaseImpl;
import com.torvarex.domain.use_cases.profile.UpdatePushTokenUsecaseImpl_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProfileRepositoryComponent implements ProfileRepositoryComponent {
  /**
   * The only path to the repository for this component. It is non-null after initialize, and all
   * six helpers read from it, so they all see the same object.
   */
  private Provider<ProfileRepository> provideProfileRepositoryProvider;

  private DaggerProfileRepositoryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build(); the result carries a default ProfileRepositoryModule.
   */
  public static ProfileRepositoryComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Creating the factory here does not call provideProfileRepository. The module method first
    // runs when a helper calls get, and a null result then fails inside the factory.
    this.provideProfileRepositoryProvider = DoubleCheck.provider(ProfileRepositoryModule_ProvideProfileRepositoryFactory.create(builder.profileRepositoryModule));
  }

  @Override
  public void inject(FetchProfileUsecaseImpl usecaseImpl) {
    injectFetchProfileUsecaseImpl(usecaseImpl);
  }

  @Override
  public void inject(EditProfileUsecaseImpl usecaseImpl) {
    injectEditProfileUsecaseImpl(usecaseImpl);
  }

  @Override
  public void inject(EditPhotoUsecaseImpl usecaseImpl) {
    injectEditPhotoUsecaseImpl(usecaseImpl);
  }

  @Override
  public void inject(LogoutUsecaseImpl usecaseImpl) {
    injectLogoutUsecaseImpl(usecaseImpl);
  }

  @Override
  public void inject(GetBadgesUsecaseImpl usecaseImpl) {
    injectGetBadgesUsecaseImpl(usecaseImpl);
  }

  @Override
  public void inject(UpdatePushTokenUsecaseImpl usecaseImpl) {
    injectUpdatePushTokenUsecaseImpl(usecaseImpl);
  }

  private FetchProfileUsecaseImpl injectFetchProfileUsecaseImpl(FetchProfileUsecaseImpl instance) {
    FetchProfileUsecaseImpl_MembersInjector.injectRepository(instance, provideProfileRepositoryProvider.get());
    return instance;
  }

  private EditProfileUsecaseImpl injectEditProfileUsecaseImpl(EditProfileUsecaseImpl instance) {
    // The target types name their setter differently, injectProfileRepository here and
    // injectRepository elsewhere, but each one receives the same cached repository.
    EditProfileUsecaseImpl_MembersInjector.injectProfileRepository(instance, provideProfileRepositoryProvider.get());
    return instance;
  }

  private EditPhotoUsecaseImpl injectEditPhotoUsecaseImpl(EditPhotoUsecaseImpl instance) {
    EditPhotoUsecaseImpl_MembersInjector.injectProfileRepository(instance, provideProfileRepositoryProvider.get());
    return instance;
  }

  private LogoutUsecaseImpl injectLogoutUsecaseImpl(LogoutUsecaseImpl instance) {
    LogoutUsecaseImpl_MembersInjector.injectProfileRepository(instance, provideProfileRepositoryProvider.get());
    return instance;
  }

  private GetBadgesUsecaseImpl injectGetBadgesUsecaseImpl(GetBadgesUsecaseImpl instance) {
    GetBadgesUsecaseImpl_MembersInjector.injectRepository(instance, provideProfileRepositoryProvider.get());
    return instance;
  }

  private UpdatePushTokenUsecaseImpl injectUpdatePushTokenUsecaseImpl(
      UpdatePushTokenUsecaseImpl instance) {
    UpdatePushTokenUsecaseImpl_MembersInjector.injectRepository(instance, provideProfileRepositoryProvider.get());
    // Like the other helpers it returns the instance, but inject discards that value.
    return instance;
  }

  public static final class Builder {
    private ProfileRepositoryModule profileRepositoryModule;

    private Builder() {
    }

    public ProfileRepositoryComponent build() {
      // A module passed through profileRepositoryModule is kept as it is; only the unset case gets
      // a fresh one, built with its no-argument constructor.
      if (profileRepositoryModule == null) {
        this.profileRepositoryModule = new ProfileRepositoryModule();
      }
      return new DaggerProfileRepositoryComponent(this);
    }

    public Builder profileRepositoryModule(ProfileRepositoryModule profileRepositoryModule) {
      // Rejects null at once with a NullPointerException, so build never sees a null that was set
      // explicitly.
      this.profileRepositoryModule = Preconditions.checkNotNull(profileRepositoryModule);
      return this;
    }
  }
}
