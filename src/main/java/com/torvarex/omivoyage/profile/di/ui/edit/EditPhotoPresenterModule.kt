/*
 * Dagger module that keeps the EditPhotoView given at construction and wraps it in an
 * EditPhotoPresenterImpl, with one presenter per built component bound to that view.
 */
package com.torvarex.omivoyage.profile.di.ui.edit

import com.torvarex.omivoyage.profile.ui.presenter.EditPhotoPresenter
import com.torvarex.omivoyage.profile.ui.presenter.EditPhotoPresenterImpl
import com.torvarex.omivoyage.profile.ui.presenter.EditPhotoView
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class EditPhotoPresenterModule(val view: EditPhotoView) {


    @Singleton
    @Provides
    fun providePresenter(): EditPhotoPresenter {
        return EditPhotoPresenterImpl(view)
    }


}
