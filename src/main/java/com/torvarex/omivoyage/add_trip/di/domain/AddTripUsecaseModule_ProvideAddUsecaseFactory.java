/*
 * Wraps AddTripUsecaseModule.provideAddUsecase as a Dagger Factory; each get() asks the module
 * again, and the component's DoubleCheck wrapper keeps the first result.
 */
package com.torvarex.omivoyage.add_trip.di.domain;

import com.torvarex.domain.use_cases.trips.AddTripUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddTripUsecaseModule_ProvideAddUsecaseFactory implements Factory<AddTripUsecase> {
  private final AddTripUsecaseModule module;

  public AddTripUsecaseModule_ProvideAddUsecaseFactory(AddTripUsecaseModule module) {
    this.module = module;
  }

  @Override
  public AddTripUsecase get() {
    // If the module returns null, this throws NullPointerException rather than passing null on.
    return Preconditions.checkNotNull(module.provideAddUsecase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddTripUsecase> create(AddTripUsecaseModule module) {
    return new AddTripUsecaseModule_ProvideAddUsecaseFactory(module);
  }
}
