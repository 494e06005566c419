/*
 * Supplies a GetTripDetailsUsecase by calling the module's provideGetTripDetailsUsecase on every
 * get(). It holds nothing but the module; the component caches the first result by wrapping this
 * factory in DoubleCheck.
 */
package com.torvarex.omivoyage.trip_details.di.domain;

import com.torvarex.domain.use_cases.trips.GetTripDetailsUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TripDetailsUsecaseModule_ProvideGetTripDetailsUsecaseFactory implements Factory<GetTripDetailsUsecase> {
    private final TripDetailsUsecaseModule module;

    public TripDetailsUsecaseModule_ProvideGetTripDetailsUsecaseFactory(TripDetailsUsecaseModule module) {
        this.module = module;
    }

    @Override
    public GetTripDetailsUsecase get() {
        // Fails fast with NullPointerException and this message when the module returns null,
        // instead of passing null on to the presenter.
        return Preconditions.checkNotNull(
            module.provideGetTripDetailsUsecase(),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GetTripDetailsUsecase> create(TripDetailsUsecaseModule module) {
        return new TripDetailsUsecaseModule_ProvideGetTripDetailsUsecaseFactory(module);
    }
}
