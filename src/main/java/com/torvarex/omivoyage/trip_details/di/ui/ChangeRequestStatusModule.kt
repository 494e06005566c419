/*
 * Dagger module that carries a RequestStatusView and Context and provides a
 * ChangeRequestStatusPresenterImpl built from them; @Singleton means one presenter per component
 * instance, shared by every injection target.
 */
package com.torvarex.omivoyage.trip_details.di.ui

import android.content.Context

import com.torvarex.omivoyage.trip_details.ui.presenter.ChangeRequestStatusPresenter
import com.torvarex.omivoyage.trip_details.ui.presenter.ChangeRequestStatusPresenterImpl
import com.torvarex.omivoyage.trip_details.ui.presenter.RequestStatusView

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class ChangeRequestStatusModule(val view:RequestStatusView,val context:Context) {

    @Provides
    @Singleton
    fun provideChangeStatusPresenter():ChangeRequestStatusPresenter{
        return ChangeRequestStatusPresenterImpl(view,context)
    }
}
