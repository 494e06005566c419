/*
 * Adapts DeleteTripPresenterModule to Dagger's Factory interface, so that each get() call obtains
 * a delete-trip presenter from the module's provideDeleteTripPresenter() and throws if the module
 * returns null.
 */
package com.torvarex.omivoyage.trip_details.di.ui;

import com.torvarex.omivoyage.trip_details.ui.presenter.DeleteTripPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeleteTripPresenterModule_ProvideDeleteTripPresenterFactory implements Factory<DeleteTripPresenter> {

    private final DeleteTripPresenterModule module;

    public DeleteTripPresenterModule_ProvideDeleteTripPresenterFactory(DeleteTripPresenterModule module) {this.module = module;}

    @Override
    public DeleteTripPresenter get() {
        // Runs the module method on every call; the component's DoubleCheck wrapper limits this to
        // one call per component.
        return Preconditions.checkNotNull(module.provideDeleteTripPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DeleteTripPresenter> create(DeleteTripPresenterModule module) {
        return new DeleteTripPresenterModule_ProvideDeleteTripPresenterFactory(module);
    }
}
