package com.torvarex.omivoyage.chat.di.ui

import android.content.Context
import com.torvarex.omivoyage.chat.ui.presenter.SendMessagePresenter
import com.torvarex.omivoyage.chat.ui.presenter.SendMessagePresenterImpl
import com.torvarex.omivoyage.chat.ui.presenter.SendMessageView
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/***
 * SendMessagePresenterModule - Module to provide presenter for SendMessagePresenter
 *
 * @constructor Creates a new instance of SendMessagePresenterModule
 */
@Module
class SendMessagePresenterModule(val view: SendMessageView, val context: Context) {

    /**
     * The constructor takes view before context, the reverse of the other presenter modules, but
     * the presenter still receives context first.
     */
    @Provides
    @Singleton
    fun provideSendMessagePresenter(): SendMessagePresenter {
        return SendMessagePresenterImpl(context, view)
    }

}
