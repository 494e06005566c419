/*
 * Injects a RequestsRepository into a GetRequestsListUsecaseImpl. injectMembers fetches one from
 * the held Provider and delegates to injectRepository, which the request component also calls with
 * its own cached repository.
 */
package com.torvarex.domain.use_cases.requests;

import com.torvarex.data.repository.request.RequestsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetRequestsListUsecaseImpl_MembersInjector implements MembersInjector<GetRequestsListUsecaseImpl> {
  private final Provider<RequestsRepository> repositoryProvider;

  /**
   * Holds the provider rather than a repository, so the lookup waits until an instance is
   * injected.
   */
  public GetRequestsListUsecaseImpl_MembersInjector(Provider<RequestsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<GetRequestsListUsecaseImpl> create(
      Provider<RequestsRepository> repositoryProvider) {
    return new GetRequestsListUsecaseImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(GetRequestsListUsecaseImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(GetRequestsListUsecaseImpl instance,
      RequestsRepository repository) {
    instance.repository = repository;
  }
}
