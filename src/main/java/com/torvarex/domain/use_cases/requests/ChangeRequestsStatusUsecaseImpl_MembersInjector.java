/*
 * Sets the repository field of a ChangeRequestsStatusUsecaseImpl to a RequestsRepository drawn
 * from a Provider. This happens either through injectMembers or through the static
 * injectRepository, which the request component calls directly.
 */
package com.torvarex.domain.use_cases.requests;

import com.torvarex.data.repository.request.RequestsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeRequestsStatusUsecaseImpl_MembersInjector implements MembersInjector<ChangeRequestsStatusUsecaseImpl> {
  private final Provider<RequestsRepository> repositoryProvider;

  public ChangeRequestsStatusUsecaseImpl_MembersInjector(Provider<RequestsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ChangeRequestsStatusUsecaseImpl> create(
      Provider<RequestsRepository> repositoryProvider) {
    return new ChangeRequestsStatusUsecaseImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ChangeRequestsStatusUsecaseImpl instance) {
    // Asks the provider anew on each call, so whether instances share one repository depends on
    // that provider.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(ChangeRequestsStatusUsecaseImpl instance, RequestsRepository repository) {
    instance.repository = repository;
  }
}
