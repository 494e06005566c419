/*
 * Adapts FetchProfileUseCaseModule's provideFetchUsecase to Dagger's Factory so a
 * FetchProfileUseCase can be requested on demand. Each get calls the module again without caching.
 */
package com.torvarex.omivoyage.profile.di.domain.fetch;

import com.torvarex.domain.use_cases.profile.FetchProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FetchProfileUseCaseModule_ProvideFetchUsecaseFactory
    implements Factory<FetchProfileUseCase> {
  private final FetchProfileUseCaseModule module;

  public FetchProfileUseCaseModule_ProvideFetchUsecaseFactory(FetchProfileUseCaseModule module) {
    this.module = module;
  }

  @Override
  public FetchProfileUseCase get() {
    // Converts a null from the module into a NullPointerException with this message, so callers
    // never receive null.
    return Preconditions.checkNotNull(
        module.provideFetchUsecase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FetchProfileUseCase> create(FetchProfileUseCaseModule module) {
    return new FetchProfileUseCaseModule_ProvideFetchUsecaseFactory(module);
  }
}
