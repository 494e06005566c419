/*
 * Supplies a TripRequestUsecaseImpl with its RequestsRepository by storing a Provider. On
 * injectMembers it hands the provider's result to injectRepository, the single place that writes
 * the field.
 */
package com.torvarex.domain.use_cases.requests;

import com.torvarex.data.repository.request.RequestsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripRequestUsecaseImpl_MembersInjector implements MembersInjector<TripRequestUsecaseImpl> {
  private final Provider<RequestsRepository> repositoryProvider;

  public TripRequestUsecaseImpl_MembersInjector(Provider<RequestsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<TripRequestUsecaseImpl> create(
      Provider<RequestsRepository> repositoryProvider) {
    return new TripRequestUsecaseImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(TripRequestUsecaseImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(TripRequestUsecaseImpl instance, RequestsRepository repository) {
    // Overwrites any repository already in the field, so injecting the same instance twice leaves
    // the later repository in place.
    instance.repository = repository;
  }
}
