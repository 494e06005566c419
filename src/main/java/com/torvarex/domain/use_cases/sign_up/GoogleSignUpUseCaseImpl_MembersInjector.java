/*
 * Injects a SignUpRepository into a GoogleSignUpUseCaseImpl. create and the constructor only store
 * the Provider, and no repository is requested until injectMembers runs.
 */
package com.torvarex.domain.use_cases.sign_up;

import com.torvarex.data.repository.sign_up.SignUpRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoogleSignUpUseCaseImpl_MembersInjector implements MembersInjector<GoogleSignUpUseCaseImpl> {
  private final Provider<SignUpRepository> repositoryProvider;

  public GoogleSignUpUseCaseImpl_MembersInjector(Provider<SignUpRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<GoogleSignUpUseCaseImpl> create(
      Provider<SignUpRepository> repositoryProvider) {
    return new GoogleSignUpUseCaseImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(GoogleSignUpUseCaseImpl instance) {
    // The instance must not be null, since injectRepository writes its field directly and would
    // throw NullPointerException.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(GoogleSignUpUseCaseImpl instance, SignUpRepository repository) {
    instance.repository = repository;
  }
}
