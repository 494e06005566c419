/*
 * Holds the context and view given at construction and builds from them a singleton
 * AddTripPresenterImpl exposed as AddTripPresenter, so the component needs an instance of this
 * module.
 */
package com.torvarex.omivoyage.add_trip.di.ui

import android.content.Context
import com.torvarex.omivoyage.add_trip.ui.presenter.AddTripPresenter
import com.torvarex.omivoyage.add_trip.ui.presenter.AddTripPresenterImpl
import com.torvarex.omivoyage.add_trip.ui.presenter.AddTripView
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AddTripPresenterModule(val context: Context, val view: AddTripView){
    @Singleton
    @Provides
    fun provideAddTripPresenter():AddTripPresenter{
        return AddTripPresenterImpl(context,view)
    }
}
