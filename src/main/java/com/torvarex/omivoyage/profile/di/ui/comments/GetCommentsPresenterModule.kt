/*
 * Binds GetCommentsPresenter to a GetCommentsPresenterImpl built from the view and context passed
 * to this module's constructor.
 */
package com.torvarex.omivoyage.profile.di.ui.comments

import android.content.Context

import com.torvarex.omivoyage.profile.ui.presenter.GetCommentsPresenter
import com.torvarex.omivoyage.profile.ui.presenter.GetCommentsPresenterImpl
import com.torvarex.omivoyage.profile.ui.presenter.GetCommentsView

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class GetCommentsPresenterModule(val view: GetCommentsView, val context: Context) {

    @Provides
    @Singleton
    fun provideGetCommentsPresenter(): GetCommentsPresenter {
        return GetCommentsPresenterImpl(view, context)
    }
}
