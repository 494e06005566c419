/*
 * Adapts RequestRepositoryModule.provideRequestRepository to Dagger's Factory interface. get calls
 * the module each time without caching; the component adds caching by wrapping this factory.
 */
package com.torvarex.domain.use_cases.requests.di;

import com.torvarex.data.repository.request.RequestsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RequestRepositoryModule_ProvideRequestRepositoryFactory implements Factory<RequestsRepository> {
  private final RequestRepositoryModule module;

  public RequestRepositoryModule_ProvideRequestRepositoryFactory(RequestRepositoryModule module) {
    this.module = module;
  }

  @Override
  public RequestsRepository get() {
    // A null from the module throws NullPointerException with this message instead of reaching a
    // use case.
    return Preconditions.checkNotNull(module.provideRequestRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestsRepository> create(RequestRepositoryModule module) {
    return new RequestRepositoryModule_ProvideRequestRepositoryFactory(module);
  }
}
