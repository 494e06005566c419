/*
 * Supplies GetTripsUsecase by calling provideGetTripsUsecase on the module for every get, with no
 * caching of its own. DaggerAllTripsUsecasesComponent adds memoization by wrapping it in
 * DoubleCheck.
 */
package com.torvarex.omivoyage.all_trips.di.domain;

import com.torvarex.domain.use_cases.trips.GetTripsUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GetTripsUsecaseModule_ProvideGetTripsUsecaseFactory implements Factory<GetTripsUsecase> {
  private final GetTripsUsecaseModule module;

  public GetTripsUsecaseModule_ProvideGetTripsUsecaseFactory(GetTripsUsecaseModule module) {
    this.module = module;
  }

  @Override
  public GetTripsUsecase get() {
    // Turns a null module result into an immediate NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideGetTripsUsecase(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetTripsUsecase> create(GetTripsUsecaseModule module) {
    return new GetTripsUsecaseModule_ProvideGetTripsUsecaseFactory(module);
  }
}
