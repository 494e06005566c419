/*
 * Dagger module carrying a TripRequestsView and Context from its constructor; Dagger cannot create
 * it itself, so the component builder must receive an instance, which yields one scoped
 * TripRequestsPresenterImpl.
 */
package com.torvarex.omivoyage.trip_details.di.ui

import android.content.Context

import com.torvarex.omivoyage.trip_details.ui.presenter.TripRequestsPresenter
import com.torvarex.omivoyage.trip_details.ui.presenter.TripRequestsPresenterImpl
import com.torvarex.omivoyage.trip_details.ui.presenter.TripRequestsView

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class TripRequestsPresenterModule(val view:TripRequestsView,val context: Context) {


    @Provides
    @Singleton
    fun provideTripRequestsPresenter():TripRequestsPresenter{
        return TripRequestsPresenterImpl(view,context)
    }
}
