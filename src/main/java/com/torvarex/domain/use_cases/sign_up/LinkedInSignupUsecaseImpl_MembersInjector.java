/*
 * Fills the repository field of a LinkedInSignupUsecaseImpl with a SignUpRepository obtained from
 * a stored Provider. injectMembers does the lookup and injectRepository does the assignment, which
 * can also be called alone with any repository.
 */
package com.torvarex.domain.use_cases.sign_up;

import com.torvarex.data.repository.sign_up.SignUpRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinkedInSignupUsecaseImpl_MembersInjector implements MembersInjector<LinkedInSignupUsecaseImpl> {
  private final Provider<SignUpRepository> repositoryProvider;

  public LinkedInSignupUsecaseImpl_MembersInjector(Provider<SignUpRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<LinkedInSignupUsecaseImpl> create(
      Provider<SignUpRepository> repositoryProvider) {
    return new LinkedInSignupUsecaseImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(LinkedInSignupUsecaseImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(LinkedInSignupUsecaseImpl instance,
      SignUpRepository repository) {
    // Replaces any repository already in the field, so repeated injection keeps the last one
    // given.
    instance.repository = repository;
  }
}
