/*
 * Supplies a VkSignupUsecaseImpl with a SignUpRepository: the Provider given at construction is
 * queried on each injectMembers call and its result passed to injectRepository.
 */
package com.torvarex.domain.use_cases.sign_up;

import com.torvarex.data.repository.sign_up.SignUpRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VkSignupUsecaseImpl_MembersInjector implements MembersInjector<VkSignupUsecaseImpl> {
  private final Provider<SignUpRepository> repositoryProvider;

  public VkSignupUsecaseImpl_MembersInjector(Provider<SignUpRepository> repositoryProvider) {
    // Stored unchecked, so a null provider only fails later, when injectMembers calls get on it.
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<VkSignupUsecaseImpl> create(
      Provider<SignUpRepository> repositoryProvider) {
    return new VkSignupUsecaseImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(VkSignupUsecaseImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(VkSignupUsecaseImpl instance, SignUpRepository repository) {
    instance.repository = repository;
  }
}
