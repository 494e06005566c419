/*
 * Dagger module that keeps the EditProfileView given at construction and wraps it in an
 * EditProfilePresenterImpl, so each built component gets one presenter bound to that view.
 */
package com.torvarex.omivoyage.profile.di.ui.edit

import com.torvarex.omivoyage.profile.ui.presenter.EditProfilePresenter
import com.torvarex.omivoyage.profile.ui.presenter.EditProfilePresenterImpl
import com.torvarex.omivoyage.profile.ui.presenter.EditProfileView
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class EditProfilePresenterModule(val view: EditProfileView) {


    @Singleton
    @Provides
    fun providePresenter(): EditProfilePresenter {
        return EditProfilePresenterImpl(view)
    }


}
