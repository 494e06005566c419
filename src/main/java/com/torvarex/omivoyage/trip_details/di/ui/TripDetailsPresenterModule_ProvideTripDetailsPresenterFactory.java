/*
 * Adapts TripDetailsPresenterModule to Dagger's Factory interface, so that each get() call obtains
 * a trip details presenter from the module's provideTripDetailsPresenter() and throws if the
 * module returns null.
 */
package com.torvarex.omivoyage.trip_details.di.ui;

import com.torvarex.omivoyage.trip_details.ui.presenter.TripDetailsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TripDetailsPresenterModule_ProvideTripDetailsPresenterFactory implements Factory<TripDetailsPresenter> {

    private final TripDetailsPresenterModule module;

    public TripDetailsPresenterModule_ProvideTripDetailsPresenterFactory(TripDetailsPresenterModule module) {this.module = module;}

    @Override
    public TripDetailsPresenter get() {
        // Runs the module method on every call; the component's DoubleCheck wrapper limits this to
        // one call per component.
        return Preconditions.checkNotNull(module.provideTripDetailsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TripDetailsPresenter> create(TripDetailsPresenterModule module) {
        return new TripDetailsPresenterModule_ProvideTripDetailsPresenterFactory(module);
    }
}
