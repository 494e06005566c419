/*
 * Adapts ChangeRequestStatusModule to Dagger's Factory interface so a component can obtain a
 * change-status presenter on demand. Each get() asks the module's provideChangeStatusPresenter()
 * for a presenter and throws at once if it returns null.
 */
package com.torvarex.omivoyage.trip_details.di.ui;

import com.torvarex.omivoyage.trip_details.ui.presenter.ChangeRequestStatusPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeRequestStatusModule_ProvideChangeStatusPresenterFactory implements Factory<ChangeRequestStatusPresenter> {

    private final ChangeRequestStatusModule module;

    public ChangeRequestStatusModule_ProvideChangeStatusPresenterFactory(ChangeRequestStatusModule module) {this.module = module;}

    @Override
    public ChangeRequestStatusPresenter get() {
        // Asks the module again on every call; any caching comes from a wrapping provider such as
        // the DoubleCheck used by the components.
        return Preconditions.checkNotNull(module.provideChangeStatusPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ChangeRequestStatusPresenter> create(ChangeRequestStatusModule module) {
        return new ChangeRequestStatusModule_ProvideChangeStatusPresenterFactory(module);
    }
}
