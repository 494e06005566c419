/*
 * Dagger module that keeps the Android context and the passport view, and builds the passport
 * confirmation presenter once per component.
 */
package com.torvarex.omivoyage.confirmation.di.ui

import android.content.Context

import com.torvarex.omivoyage.confirmation.ui.presenter.PassportConfirmationPresenter
import com.torvarex.omivoyage.confirmation.ui.presenter.PassportConfirmationPresenterImpl
import com.torvarex.omivoyage.confirmation.ui.presenter.PassportConfirmationView

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class PassportConfirmPresenterModule(val context: Context,
                                     val view: PassportConfirmationView) {

    @Provides
    @Singleton
    fun providePassPresenter(): PassportConfirmationPresenter {
        // The presenter builds its own use case component in its constructor, so its use case is
        // already injected when the activity receives it.
        return PassportConfirmationPresenterImpl(context, view)
    }
}
