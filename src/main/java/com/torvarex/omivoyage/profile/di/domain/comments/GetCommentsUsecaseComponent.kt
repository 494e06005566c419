/*
 * Dagger singleton component whose only injection target is GetCommentsPresenterImpl, supplied
 * from GetCommentsUsecaseModule.
 */
package com.torvarex.omivoyage.profile.di.domain.comments

import com.torvarex.omivoyage.profile.ui.presenter.GetCommentsPresenterImpl
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [GetCommentsUsecaseModule::class])
interface GetCommentsUsecaseComponent {
    fun inject(presenter: GetCommentsPresenterImpl)
}
