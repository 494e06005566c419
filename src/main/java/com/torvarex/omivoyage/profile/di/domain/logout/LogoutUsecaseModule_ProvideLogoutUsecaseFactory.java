/*
 * Adapts LogoutUsecaseModule.provideLogoutUsecase to Dagger's Factory interface. Each get() calls
 * the module again, so any reuse of the result comes from the caller, such as a DoubleCheck
 * wrapper.
 */
package com.torvarex.omivoyage.profile.di.domain.logout;

import com.torvarex.domain.use_cases.profile.LogoutUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LogoutUsecaseModule_ProvideLogoutUsecaseFactory implements Factory<LogoutUsecase> {
  private final LogoutUsecaseModule module;

  public LogoutUsecaseModule_ProvideLogoutUsecaseFactory(LogoutUsecaseModule module) {
    this.module = module;
  }

  @Override
  public LogoutUsecase get() {
    // A null from the module throws NullPointerException with this message rather than reaching an
    // injection site.
    return Preconditions.checkNotNull(
        module.provideLogoutUsecase(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LogoutUsecase> create(LogoutUsecaseModule module) {
    return new LogoutUsecaseModule_ProvideLogoutUsecaseFactory(module);
  }
}
