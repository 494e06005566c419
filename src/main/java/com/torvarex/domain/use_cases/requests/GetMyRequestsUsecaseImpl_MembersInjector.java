/*
 * Gives a GetMyRequestsUsecaseImpl its RequestsRepository: the constructor keeps a Provider, and
 * injectMembers pulls one repository from it and passes it to the static injectRepository.
 */
package com.torvarex.domain.use_cases.requests;

import com.torvarex.data.repository.request.RequestsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetMyRequestsUsecaseImpl_MembersInjector implements MembersInjector<GetMyRequestsUsecaseImpl> {
  private final Provider<RequestsRepository> repositoryProvider;

  public GetMyRequestsUsecaseImpl_MembersInjector(Provider<RequestsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<GetMyRequestsUsecaseImpl> create(
      Provider<RequestsRepository> repositoryProvider) {
    return new GetMyRequestsUsecaseImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(GetMyRequestsUsecaseImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(GetMyRequestsUsecaseImpl instance, RequestsRepository repository) {
    // Plain field write with no null check: a null instance throws NullPointerException, while a
    // null repository is stored as is.
    instance.repository = repository;
  }
}
