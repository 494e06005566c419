/*
 * Supplies the TripRequestUsecase used for making trip requests, calling the module's
 * provideMakeTripRequestUsecase on every get(). This factory keeps no result; the component's
 * DoubleCheck wrapper makes one shared instance.
 */
package com.torvarex.omivoyage.trip_details.di.domain;

import com.torvarex.domain.use_cases.requests.TripRequestUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TripDetailsUsecaseModule_ProvideMakeTripRequestUsecaseFactory implements Factory<TripRequestUsecase> {
    private final TripDetailsUsecaseModule module;

    public TripDetailsUsecaseModule_ProvideMakeTripRequestUsecaseFactory(
        TripDetailsUsecaseModule module) {
        this.module = module;
    }

    @Override
    public TripRequestUsecase get() {
        // A null result becomes a NullPointerException with this message; otherwise the module's
        // object is returned unchanged.
        return Preconditions.checkNotNull(
            module.provideMakeTripRequestUsecase(),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TripRequestUsecase> create(TripDetailsUsecaseModule module) {
        return new TripDetailsUsecaseModule_ProvideMakeTripRequestUsecaseFactory(module);
    }
}
