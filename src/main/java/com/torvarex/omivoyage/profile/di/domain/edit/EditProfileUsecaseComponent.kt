/*
 * Dagger singleton component built from EditProfileUsecaseModule; its two inject overloads fill
 * the use-case dependencies of the profile-edit and photo-edit presenters.
 */
package com.torvarex.omivoyage.profile.di.domain.edit

import com.torvarex.omivoyage.profile.ui.presenter.EditPhotoPresenterImpl
import com.torvarex.omivoyage.profile.ui.presenter.EditProfilePresenterImpl
import dagger.Component
import javax.inject.Singleton

@Component(modules = [EditProfileUsecaseModule::class])
@Singleton
interface EditProfileUsecaseComponent {
    fun inject(presenter: EditProfilePresenterImpl)
    fun inject(presenter: EditPhotoPresenterImpl)
}
