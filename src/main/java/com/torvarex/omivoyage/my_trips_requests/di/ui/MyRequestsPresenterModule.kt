/*
 * Dagger module that holds the context and view given at construction and builds one
 * MyRequestsPresenterImpl from them, which the @Singleton scope keeps for the life of the
 * component.
 */
package com.torvarex.omivoyage.my_trips_requests.di.ui

import android.content.Context

import com.torvarex.omivoyage.my_trips_requests.ui.MyRequestsPresenter
import com.torvarex.omivoyage.my_trips_requests.ui.MyRequestsPresenterImpl
import com.torvarex.omivoyage.my_trips_requests.ui.MyRequestsView

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class MyRequestsPresenterModule(val context: Context, val view: MyRequestsView) {

    @Provides
    @Singleton
    fun provideMyRequestsPresenter(): MyRequestsPresenter = MyRequestsPresenterImpl(context, view)
}
