/*
 * Same pattern for trips: the module keeps the view and context and builds one
 * MyTripsPresenterImpl per component; its constructor takes the view first, unlike the requests
 * presenter.
 */
package com.torvarex.omivoyage.my_trips_requests.di.ui

import android.content.Context

import com.torvarex.omivoyage.my_trips_requests.ui.MyTripsPresenter
import com.torvarex.omivoyage.my_trips_requests.ui.MyTripsPresenterImpl
import com.torvarex.omivoyage.my_trips_requests.ui.MyTripsView

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class MyTripsPresenterModule(val view: MyTripsView, val context: Context) {

    @Provides
    @Singleton
    fun provideMyTripsPresenter(): MyTripsPresenter = MyTripsPresenterImpl(view, context)
}
