/*
 * Sets the PassportConfirmationUsecase field of a PassportConfirmationPresenterImpl. injectMembers
 * takes one value from the provider given at construction, while the static
 * injectPassportConfirmUsecase lets a component pass an instance it has already resolved.
 */
package com.torvarex.omivoyage.confirmation.ui.presenter;

import com.torvarex.domain.use_cases.confirmation.PassportConfirmationUsecase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassportConfirmationPresenterImpl_MembersInjector
    implements MembersInjector<PassportConfirmationPresenterImpl> {
  private final Provider<PassportConfirmationUsecase> passportConfirmUsecaseProvider;

  public PassportConfirmationPresenterImpl_MembersInjector(
      Provider<PassportConfirmationUsecase> passportConfirmUsecaseProvider) {
    this.passportConfirmUsecaseProvider = passportConfirmUsecaseProvider;
  }

  public static MembersInjector<PassportConfirmationPresenterImpl> create(
      Provider<PassportConfirmationUsecase> passportConfirmUsecaseProvider) {
    return new PassportConfirmationPresenterImpl_MembersInjector(passportConfirmUsecaseProvider);
  }

  @Override
  public void injectMembers(PassportConfirmationPresenterImpl instance) {
    // Each call invokes get() anew, so sharing between presenters depends entirely on the provider
    // supplied.
    injectPassportConfirmUsecase(instance, passportConfirmUsecaseProvider.get());
  }

  public static void injectPassportConfirmUsecase(
      PassportConfirmationPresenterImpl instance,
      PassportConfirmationUsecase passportConfirmUsecase) {
    // Assigns directly, so the field must be visible within this package; null is stored as given.
    instance.passportConfirmUsecase = passportConfirmUsecase;
  }
}
