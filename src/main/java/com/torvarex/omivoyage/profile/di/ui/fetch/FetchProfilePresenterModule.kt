/*
 * Dagger module holding a FetchProfileView and a Context from its constructor; it builds one
 * scoped FetchProfilePresenterImpl per component, and that constructor takes the context before
 * the view.
 */
package com.torvarex.omivoyage.profile.di.ui.fetch

import android.content.Context
import com.torvarex.omivoyage.profile.ui.presenter.FetchProfilePresenter
import com.torvarex.omivoyage.profile.ui.presenter.FetchProfilePresenterImpl
import com.torvarex.omivoyage.profile.ui.presenter.FetchProfileView
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class FetchProfilePresenterModule(val view: FetchProfileView, val context: Context) {


    @Singleton
    @Provides
    fun providePresenter(): FetchProfilePresenter {
        return FetchProfilePresenterImpl(context, view)
    }


}
