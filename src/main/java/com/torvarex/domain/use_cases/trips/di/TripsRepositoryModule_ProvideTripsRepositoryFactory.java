/*
 * Adapts TripsRepositoryModule.provideTripsRepository to Dagger's Factory interface, calling the
 * module on every get(); any caching comes from the provider that wraps this factory.
 */
package com.torvarex.domain.use_cases.trips.di;

import com.torvarex.data.repository.trips.TripsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TripsRepositoryModule_ProvideTripsRepositoryFactory implements Factory<TripsRepository> {
  private final TripsRepositoryModule module;

  public TripsRepositoryModule_ProvideTripsRepositoryFactory(TripsRepositoryModule module) {
    this.module = module;
  }

  @Override
  public TripsRepository get() {
    // If the module returns null, this throws NullPointerException with this message instead of
    // injecting null.
    return Preconditions.checkNotNull(module.provideTripsRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TripsRepository> create(TripsRepositoryModule module) {
    return new TripsRepositoryModule_ProvideTripsRepositoryFactory(module);
  }
}
