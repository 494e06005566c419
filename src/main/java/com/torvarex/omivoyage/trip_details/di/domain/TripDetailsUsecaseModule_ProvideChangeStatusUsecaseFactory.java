/*
 * Supplies a ChangeRequestStatusUsecase by calling the module's provideChangeStatusUsecase on
 * every get(). The factory keeps no cache; the trip-details component adds single-instance
 * behaviour by wrapping it in DoubleCheck.
 */
package com.torvarex.omivoyage.trip_details.di.domain;

import com.torvarex.domain.use_cases.requests.ChangeRequestStatusUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TripDetailsUsecaseModule_ProvideChangeStatusUsecaseFactory implements Factory<ChangeRequestStatusUsecase> {
    private final TripDetailsUsecaseModule module;

    /**
     * The module is stored without a check; a null module fails only when get() is called.
     */
    public TripDetailsUsecaseModule_ProvideChangeStatusUsecaseFactory(TripDetailsUsecaseModule module) {
        this.module = module;
    }

    @Override
    public ChangeRequestStatusUsecase get() {
        // A null from the module throws NullPointerException with this message rather than
        // reaching a presenter.
        return Preconditions.checkNotNull(
            module.provideChangeStatusUsecase(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ChangeRequestStatusUsecase> create(TripDetailsUsecaseModule module) {
        return new TripDetailsUsecaseModule_ProvideChangeStatusUsecaseFactory(module);
    }
}
