/*
 * Supplies a GetRequestsListUsecase through the module's provideGetRequestsUsecase, calling it
 * afresh on every get(). Reuse across presenters comes only from the DoubleCheck wrapper that the
 * component adds.
 */
package com.torvarex.omivoyage.trip_details.di.domain;

import com.torvarex.domain.use_cases.requests.GetRequestsListUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TripDetailsUsecaseModule_ProvideGetRequestsUsecaseFactory implements Factory<GetRequestsListUsecase> {
    private final TripDetailsUsecaseModule module;

    public TripDetailsUsecaseModule_ProvideGetRequestsUsecaseFactory(TripDetailsUsecaseModule module) {
        this.module = module;
    }

    @Override
    public GetRequestsListUsecase get() {
        // Throws NullPointerException with this message if the module returns null, stopping a
        // null from being injected.
        return Preconditions.checkNotNull(
            module.provideGetRequestsUsecase(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GetRequestsListUsecase> create(TripDetailsUsecaseModule module) {
        return new TripDetailsUsecaseModule_ProvideGetRequestsUsecaseFactory(module);
    }
}
