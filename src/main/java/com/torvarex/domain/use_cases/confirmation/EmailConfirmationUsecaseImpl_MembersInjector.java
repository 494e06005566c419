/*
 * Supplies an EmailConfirmationUsecaseImpl with its ConfirmationRepository: injectMembers pulls a
 * value from the stored Provider and hands it to the static injectRepository, which only assigns
 * the field.
 */
package com.torvarex.domain.use_cases.confirmation;

import com.torvarex.data.repository.confirmation.ConfirmationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailConfirmationUsecaseImpl_MembersInjector implements MembersInjector<EmailConfirmationUsecaseImpl> {
  private final Provider<ConfirmationRepository> repositoryProvider;

  public EmailConfirmationUsecaseImpl_MembersInjector(Provider<ConfirmationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<EmailConfirmationUsecaseImpl> create(Provider<ConfirmationRepository> repositoryProvider) {
    return new EmailConfirmationUsecaseImpl_MembersInjector(repositoryProvider);}

  @Override
  public void injectMembers(EmailConfirmationUsecaseImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Can be called without an injector instance, as DaggerConfirmationRepositoryComponent does, and
   * it writes whatever it is given, null included, with no check.
   */
  public static void injectRepository(EmailConfirmationUsecaseImpl instance,
      ConfirmationRepository repository) {
    instance.repository = repository;
  }
}
