/*
 * Wraps AddTripUsecaseModule.provideCitySuggestionUsecase as a Dagger Factory for
 * GetCitySuggestionsUsecase; each get() calls the module anew, and reuse comes from the
 * DoubleCheck provider in DaggerAddTripUsecaseComponent.
 */
package com.torvarex.omivoyage.add_trip.di.domain;

import com.torvarex.domain.use_cases.trips.GetCitySuggestionsUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddTripUsecaseModule_ProvideCitySuggestionUsecaseFactory implements Factory<GetCitySuggestionsUsecase> {
  private final AddTripUsecaseModule module;

  public AddTripUsecaseModule_ProvideCitySuggestionUsecaseFactory(AddTripUsecaseModule module) {
    this.module = module;
  }

  @Override
  public GetCitySuggestionsUsecase get() {
    // If the module returns null, this throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideCitySuggestionUsecase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetCitySuggestionsUsecase> create(AddTripUsecaseModule module) {
    return new AddTripUsecaseModule_ProvideCitySuggestionUsecaseFactory(module);
  }
}
