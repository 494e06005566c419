/*
 * Supplies the suggest-price presenter, built from the context and view the module was constructed
 * with.
 */
package com.torvarex.omivoyage.chat.di.ui

import android.content.Context
import com.torvarex.omivoyage.chat.ui.presenter.SuggestPricePresenter
import com.torvarex.omivoyage.chat.ui.presenter.SuggestPricePresenterImpl
import com.torvarex.omivoyage.chat.ui.presenter.SuggestPriceView
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/***
 * SuggestPricePresenterModule - Module to provide presenter for SuggestPricePresenter
 *
 * @constructor Creates a new instance of SuggestPricePresenterModule
 */
@Module
class SuggestPricePresenterModule(val context: Context, val view: SuggestPriceView) {

    /**
     * Singleton scope keeps one presenter per component, so every injection site in that component
     * shares the same view binding.
     */
    @Provides
    @Singleton
    fun provideSuggestPricePresenter(): SuggestPricePresenter {
        return SuggestPricePresenterImpl(context, view)
    }

}
