/*
 * Sets the SignUpRepository field of a FacebookSignupUsecaseImpl. The value comes either from the
 * Provider held since construction, via injectMembers, or from a caller-supplied repository, via
 * the static injectRepository.
 */
package com.torvarex.domain.use_cases.sign_up;

import com.torvarex.data.repository.sign_up.SignUpRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FacebookSignupUsecaseImpl_MembersInjector implements MembersInjector<FacebookSignupUsecaseImpl> {
  private final Provider<SignUpRepository> repositoryProvider;

  public FacebookSignupUsecaseImpl_MembersInjector(Provider<SignUpRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<FacebookSignupUsecaseImpl> create(
      Provider<SignUpRepository> repositoryProvider) {
    return new FacebookSignupUsecaseImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(FacebookSignupUsecaseImpl instance) {
    // Each call fetches a result from the provider afresh; whether that is a new or shared
    // repository is up to the provider.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(FacebookSignupUsecaseImpl instance,
      SignUpRepository repository) {
    instance.repository = repository;
  }
}
