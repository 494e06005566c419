/*
 * Dagger module that keeps the LogoutView passed at construction and supplies one
 * LogoutPresenterImpl bound to it per built component.
 */
package com.torvarex.omivoyage.profile.di.ui.logout

import com.torvarex.omivoyage.profile.ui.presenter.LogoutPresenter
import com.torvarex.omivoyage.profile.ui.presenter.LogoutPresenterImpl
import com.torvarex.omivoyage.profile.ui.presenter.LogoutView
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class LogoutPresenterModule(val view: LogoutView) {

    @Singleton
    @Provides
    fun providePresenter(): LogoutPresenter {
        return LogoutPresenterImpl(view)
    }
}
