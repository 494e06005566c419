/*
 * Dagger module that holds the SignUpView given at component build time and provides a single
 * presenter bound to that view.
 */
package com.torvarex.omivoyage.signup.di.ui

import com.torvarex.omivoyage.signup.ui.SignUpPresenter
import com.torvarex.omivoyage.signup.ui.SignUpPresenterImpl
import com.torvarex.omivoyage.signup.ui.SignUpView

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class SignUpPresenterModule(val view: SignUpView) {

    @Provides
    @Singleton
    fun providePresenter(): SignUpPresenter {
        return SignUpPresenterImpl(view)
    }

}
