package com.torvarex.omivoyage.profile.di.ui.logout;

import com.torvarex.omivoyage.profile.ui.presenter.LogoutPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds LogoutPresenter by delegating to the module each time get() is called; it keeps no cached
 * instance of its own.
 */
public final class LogoutPresenterModule_ProvidePresenterFactory implements Factory<LogoutPresenter> {
  private final LogoutPresenterModule module;

  public LogoutPresenterModule_ProvidePresenterFactory(LogoutPresenterModule module) {
    this.module = module;
  }

  @Override
  public LogoutPresenter get() {
    // A null from providePresenter fails here with a NullPointerException instead of reaching the
    // code that receives the presenter.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LogoutPresenter> create(LogoutPresenterModule module) {
    return new LogoutPresenterModule_ProvidePresenterFactory(module);
  }
}
