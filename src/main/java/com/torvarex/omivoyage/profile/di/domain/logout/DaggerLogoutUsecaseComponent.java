/*
 * Supplies LogoutPresenterImpl with a LogoutUsecase that is shared across the component. The
 * Builder fixes the LogoutUsecaseModule, falling back to a default instance. initialize wraps that
 * module's factory in DoubleCheck once. inject then pulls the cached use case and writes it into
 * the presenter through its members injector.
 */
package com.torvarex.omivoyage.profile.di.domain.logout;

import com.torvarex.domain.use_cases.profile.LogoutUsecase;
import com.torvarex.omivoyage.profile.ui.presenter.LogoutPresenterImpl;
import com.torvarex.omivoyage.profile.ui.presenter.LogoutPresenterImpl_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLogoutUsecaseComponent implements LogoutUsecaseComponent {
  private Provider<LogoutUsecase> provideLogoutUsecaseProvider;

  private DaggerLogoutUsecaseComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static LogoutUsecaseComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck keeps the first value get() returns, so every presenter injected by one
    // component instance receives the same LogoutUsecase; a new component creates a new one.
    this.provideLogoutUsecaseProvider =
        DoubleCheck.provider(
            LogoutUsecaseModule_ProvideLogoutUsecaseFactory.create(builder.logoutUsecaseModule));
  }

  @Override
  public void inject(LogoutPresenterImpl logoutPresenterImpl) {
    injectLogoutPresenterImpl(logoutPresenterImpl);
  }

  private LogoutPresenterImpl injectLogoutPresenterImpl(LogoutPresenterImpl instance) {
    LogoutPresenterImpl_MembersInjector.injectLogoutUsecase(
        instance, provideLogoutUsecaseProvider.get());
    return instance;
  }

  public static final class Builder {
    private LogoutUsecaseModule logoutUsecaseModule;

    private Builder() {}

    public LogoutUsecaseComponent build() {
      // The module is optional, so builder().build() and create() behave the same.
      if (logoutUsecaseModule == null) {
        this.logoutUsecaseModule = new LogoutUsecaseModule();
      }
      return new DaggerLogoutUsecaseComponent(this);
    }

    public Builder logoutUsecaseModule(LogoutUsecaseModule logoutUsecaseModule) {
      this.logoutUsecaseModule = Preconditions.checkNotNull(logoutUsecaseModule);
      return this;
    }
  }
}
