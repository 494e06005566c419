/*
 * Gives a GetStatsUsecaseImpl its SignUpRepository by keeping a Provider. On injectMembers it
 * passes what the provider returns to injectRepository, the one method that writes the field.
 */
package com.torvarex.domain.use_cases.sign_up;

import com.torvarex.data.repository.sign_up.SignUpRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetStatsUsecaseImpl_MembersInjector implements MembersInjector<GetStatsUsecaseImpl> {
  private final Provider<SignUpRepository> repositoryProvider;

  public GetStatsUsecaseImpl_MembersInjector(Provider<SignUpRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<GetStatsUsecaseImpl> create(
      Provider<SignUpRepository> repositoryProvider) {
    return new GetStatsUsecaseImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(GetStatsUsecaseImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(GetStatsUsecaseImpl instance, SignUpRepository repository) {
    // No null check: a null instance throws NullPointerException and a null repository is stored.
    instance.repository = repository;
  }
}
