/*
 * Dagger singleton component over FetchProfileUseCaseModule that can inject the profile presenter,
 * the confirmation presenter and MyProfileSource; objects injected by the same built instance
 * share one fetch use case.
 */
package com.torvarex.omivoyage.profile.di.domain.fetch

import com.torvarex.omivoyage.confirmation.ui.presenter.FetchConfirmationPresenterImpl
import com.torvarex.omivoyage.profile.MyProfileSource
import com.torvarex.omivoyage.profile.ui.presenter.FetchProfilePresenterImpl
import dagger.Component
import javax.inject.Singleton

@Component(modules = [FetchProfileUseCaseModule::class])
@Singleton
interface FetchProfileUsecaseComponent {
    fun inject(presenter: FetchProfilePresenterImpl)
    fun inject(presenter: FetchConfirmationPresenterImpl)
    fun inject(profileSingleton: MyProfileSource)

}
