/*
 * Dagger module that keeps the FetchConfirmationView passed in at construction and builds the
 * profile fetch presenter around it.
 */
package com.torvarex.omivoyage.confirmation.di.ui

import com.torvarex.omivoyage.confirmation.ui.presenter.FetchConfirmationPresenter
import com.torvarex.omivoyage.confirmation.ui.presenter.FetchConfirmationPresenterImpl
import com.torvarex.omivoyage.confirmation.ui.presenter.FetchConfirmationView

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * The constructor takes an argument, so an instance of this module must be passed to the component
 * builder before build().
 */
@Module
class ConfirmationProfilePresenterModule(val view: FetchConfirmationView) {

    @Provides
    @Singleton
    fun providePresenter(): FetchConfirmationPresenter {
        return FetchConfirmationPresenterImpl(view)
    }
}
