/*
 * Sets the SignUpRepository of a WeChatSignupUsecaseImpl. It is pulled from a held Provider in
 * injectMembers or taken directly by the static injectRepository.
 */
package com.torvarex.domain.use_cases.sign_up;

import com.torvarex.data.repository.sign_up.SignUpRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeChatSignupUsecaseImpl_MembersInjector implements MembersInjector<WeChatSignupUsecaseImpl> {
  private final Provider<SignUpRepository> repositoryProvider;

  public WeChatSignupUsecaseImpl_MembersInjector(Provider<SignUpRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<WeChatSignupUsecaseImpl> create(
      Provider<SignUpRepository> repositoryProvider) {
    return new WeChatSignupUsecaseImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(WeChatSignupUsecaseImpl instance) {
    // The repository is looked up at injection time, not at construction, so each injected
    // instance gets whatever the provider returns at that moment.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(WeChatSignupUsecaseImpl instance,
      SignUpRepository repository) {
    instance.repository = repository;
  }
}
