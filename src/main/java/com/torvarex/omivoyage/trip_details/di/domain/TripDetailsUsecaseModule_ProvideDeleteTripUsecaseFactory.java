/*
 * Supplies a DeleteTripUsecase by asking the module's provideDeleteTripUsecase each time get() is
 * called. It does no caching itself; any sharing comes from the DoubleCheck wrapper that the
 * component puts around it.
 */
package com.torvarex.omivoyage.trip_details.di.domain;

import com.torvarex.domain.use_cases.trips.DeleteTripUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TripDetailsUsecaseModule_ProvideDeleteTripUsecaseFactory implements Factory<DeleteTripUsecase> {
    private final TripDetailsUsecaseModule module;

    public TripDetailsUsecaseModule_ProvideDeleteTripUsecaseFactory(TripDetailsUsecaseModule module) {
        this.module = module;
    }

    @Override
    public DeleteTripUsecase get() {
        // Turns a null result into a NullPointerException carrying this message, so no presenter
        // receives a null use case.
        return Preconditions.checkNotNull(
            module.provideDeleteTripUsecase(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DeleteTripUsecase> create(TripDetailsUsecaseModule module) {
        return new TripDetailsUsecaseModule_ProvideDeleteTripUsecaseFactory(module);
    }
}
