/*
 * Dagger module that holds the Context and view given to its constructor and builds an
 * AllTripsPresenterImpl from them, created once per component because of @Singleton.
 */
package com.torvarex.omivoyage.all_trips.di.ui

import android.content.Context

import com.torvarex.omivoyage.all_trips.ui.AllTripsPresenter
import com.torvarex.omivoyage.all_trips.ui.AllTripsPresenterImpl
import com.torvarex.omivoyage.all_trips.ui.AllTripsView

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AllTripsPresenterModule(val context: Context, val view: AllTripsView) {

    @Provides
    @Singleton
    fun providePresenter(): AllTripsPresenter {
        return AllTripsPresenterImpl(context, view)
    }
}
