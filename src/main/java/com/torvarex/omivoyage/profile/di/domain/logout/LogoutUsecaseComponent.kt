/*
 * Dagger singleton component that injects LogoutPresenterImpl with what LogoutUsecaseModule
 * provides.
 */
package com.torvarex.omivoyage.profile.di.domain.logout

import com.torvarex.omivoyage.profile.ui.presenter.LogoutPresenterImpl
import dagger.Component
import javax.inject.Singleton

@Component(modules = [LogoutUsecaseModule::class])
@Singleton
interface LogoutUsecaseComponent {
    fun inject(presenter: LogoutPresenterImpl)
}
