/*
 * Adapts TripRequestsPresenterModule to Dagger's Factory interface, so that each get() call
 * obtains a trip requests presenter from the module's provideTripRequestsPresenter() and throws if
 * the module returns null.
 */
package com.torvarex.omivoyage.trip_details.di.ui;

import com.torvarex.omivoyage.trip_details.ui.presenter.TripRequestsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TripRequestsPresenterModule_ProvideTripRequestsPresenterFactory implements Factory<TripRequestsPresenter> {

    private final TripRequestsPresenterModule module;

    public TripRequestsPresenterModule_ProvideTripRequestsPresenterFactory(TripRequestsPresenterModule module) {this.module = module;}

    @Override
    public TripRequestsPresenter get() {
        // Runs the module method on every call; the component's DoubleCheck wrapper limits this to
        // one call per component.
        return Preconditions.checkNotNull(module.provideTripRequestsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TripRequestsPresenter> create(TripRequestsPresenterModule module) {
        return new TripRequestsPresenterModule_ProvideTripRequestsPresenterFactory(module);
    }
}
