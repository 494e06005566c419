/*
 * Supplies ChangeRequestStatusPresenterImpl with its change-status use case through Dagger's
 * MembersInjector contract: create wraps the use case provider, and injectMembers draws one
 * instance from it and hands it to the static injectChangeStatusUsecase, which assigns the field.
 */
package com.torvarex.omivoyage.trip_details.ui.presenter;

import com.torvarex.domain.use_cases.requests.ChangeRequestStatusUsecase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeRequestStatusPresenterImpl_MembersInjector implements MembersInjector<ChangeRequestStatusPresenterImpl> {
  private final Provider<ChangeRequestStatusUsecase> changeStatusUsecaseProvider;

  public ChangeRequestStatusPresenterImpl_MembersInjector(Provider<ChangeRequestStatusUsecase> changeStatusUsecaseProvider) {
    this.changeStatusUsecaseProvider = changeStatusUsecaseProvider;
  }

  public static MembersInjector<ChangeRequestStatusPresenterImpl> create(Provider<ChangeRequestStatusUsecase> changeStatusUsecaseProvider) {
    return new ChangeRequestStatusPresenterImpl_MembersInjector(changeStatusUsecaseProvider);
  }

  @Override
  public void injectMembers(ChangeRequestStatusPresenterImpl instance) {
    // The field is set only once this runs, so the presenter cannot rely on the use case before
    // injection.
    injectChangeStatusUsecase(instance, changeStatusUsecaseProvider.get());
  }

  public static void injectChangeStatusUsecase(ChangeRequestStatusPresenterImpl instance,
      ChangeRequestStatusUsecase changeStatusUsecase) {
    instance.changeStatusUsecase = changeStatusUsecase;
  }
}
