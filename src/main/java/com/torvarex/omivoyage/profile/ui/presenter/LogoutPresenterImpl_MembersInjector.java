/*
 * Hands a LogoutUsecase to a LogoutPresenterImpl that already exists. The constructor and create
 * only keep the provider. Each injectMembers call obtains one use case from the provider and
 * assigns it through injectLogoutUsecase to the presenter's logoutUsecase field.
 */
package com.torvarex.omivoyage.profile.ui.presenter;

import com.torvarex.domain.use_cases.profile.LogoutUsecase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutPresenterImpl_MembersInjector implements MembersInjector<LogoutPresenterImpl> {
  private final Provider<LogoutUsecase> logoutUsecaseProvider;

  public LogoutPresenterImpl_MembersInjector(
      Provider<LogoutUsecase> logoutUsecaseProvider) {
    this.logoutUsecaseProvider = logoutUsecaseProvider;
  }

  public static MembersInjector<LogoutPresenterImpl> create(
      Provider<LogoutUsecase> logoutUsecaseProvider) {
    return new LogoutPresenterImpl_MembersInjector(logoutUsecaseProvider);
  }

  @Override
  public void injectMembers(LogoutPresenterImpl instance) {
    injectLogoutUsecase(instance, logoutUsecaseProvider.get());
  }

  /**
   * Performs no null check, and it replaces any use case already set on the presenter.
   */
  public static void injectLogoutUsecase(LogoutPresenterImpl instance,
      LogoutUsecase logoutUsecase) {
    instance.logoutUsecase = logoutUsecase;
  }
}
