/*
 * Fills the repository field of a PassportConfirmationUsecaseImpl. create or the constructor
 * stores a Provider of ConfirmationRepository, and each injectMembers call takes one value from it
 * and passes it to injectRepository.
 */
package com.torvarex.domain.use_cases.confirmation;

import com.torvarex.data.repository.confirmation.ConfirmationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassportConfirmationUsecaseImpl_MembersInjector implements MembersInjector<PassportConfirmationUsecaseImpl> {
  private final Provider<ConfirmationRepository> repositoryProvider;

  public PassportConfirmationUsecaseImpl_MembersInjector(Provider<ConfirmationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<PassportConfirmationUsecaseImpl> create(Provider<ConfirmationRepository> repositoryProvider) {
    return new PassportConfirmationUsecaseImpl_MembersInjector(repositoryProvider);}

  @Override
  public void injectMembers(PassportConfirmationUsecaseImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(PassportConfirmationUsecaseImpl instance,
      ConfirmationRepository repository) {
    // A plain field write, so a later injection on the same instance replaces the repository set
    // earlier.
    instance.repository = repository;
  }
}
