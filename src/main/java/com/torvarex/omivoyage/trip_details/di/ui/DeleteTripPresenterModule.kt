/*
 * Binds DeleteTripPresenter to a DeleteTripPresenterImpl built from the view and context this
 * module was constructed with.
 */
package com.torvarex.omivoyage.trip_details.di.ui

import android.content.Context

import com.torvarex.omivoyage.trip_details.ui.presenter.DeleteTripPresenter
import com.torvarex.omivoyage.trip_details.ui.presenter.DeleteTripPresenterImpl
import com.torvarex.omivoyage.trip_details.ui.presenter.DeleteTripView

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class DeleteTripPresenterModule(val view: DeleteTripView, val context: Context) {

    @Provides
    @Singleton
    fun provideDeleteTripPresenter(): DeleteTripPresenter {
        return DeleteTripPresenterImpl(view, context)
    }
}
