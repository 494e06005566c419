/*
 * Dagger module that keeps the TripDetailsView and Context it is built with and supplies a
 * TripDetailsPresenterImpl made from them; under @Singleton, one component returns the same
 * presenter each time.
 */
package com.torvarex.omivoyage.trip_details.di.ui

import android.content.Context

import com.torvarex.omivoyage.trip_details.ui.presenter.TripDetailsPresenter
import com.torvarex.omivoyage.trip_details.ui.presenter.TripDetailsPresenterImpl
import com.torvarex.omivoyage.trip_details.ui.presenter.TripDetailsView

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class TripDetailsPresenterModule(val view:TripDetailsView,val context:Context) {

    @Provides
    @Singleton
    fun provideTripDetailsPresenter(): TripDetailsPresenter {
        return TripDetailsPresenterImpl(view, context)
    }

}
