/*
 * Sets the repository field of an ActivateCodeUsecaseImpl. The constructor keeps a Provider of
 * ConfirmationRepository, and injectMembers takes one value from it and passes it to the static
 * injectRepository, which callers can also use directly.
 */
package com.torvarex.domain.use_cases.confirmation;

import com.torvarex.data.repository.confirmation.ConfirmationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivateCodeUsecaseImpl_MembersInjector implements MembersInjector<ActivateCodeUsecaseImpl> {
  private final Provider<ConfirmationRepository> repositoryProvider;

  public ActivateCodeUsecaseImpl_MembersInjector(Provider<ConfirmationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ActivateCodeUsecaseImpl> create(Provider<ConfirmationRepository> repositoryProvider) {
    return new ActivateCodeUsecaseImpl_MembersInjector(repositoryProvider);}

  @Override
  public void injectMembers(ActivateCodeUsecaseImpl instance) {
    // Calls get on every injection, so whether several instances share one repository depends on
    // the Provider passed in.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(ActivateCodeUsecaseImpl instance, ConfirmationRepository repository) {
    instance.repository = repository;
  }
}
