package com.torvarex.omivoyage.chat.di.ui

import android.content.Context
import com.torvarex.omivoyage.chat.ui.presenter.ChatDetailsPresenter
import com.torvarex.omivoyage.chat.ui.presenter.ChatDetailsPresenterImpl
import com.torvarex.omivoyage.chat.ui.presenter.ChatDetailsView
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/***
 * ChatDetailsPresenterModule - Module to provide presenter for ChatDetailsPresenter
 *
 * @constructor Creates a new instance of ChatDetailsPresenterModule
 */
@Module
class ChatDetailsPresenterModule(val context: Context, val view: ChatDetailsView) {

    @Provides
    @Singleton
    fun provideChatDetailsPresenter(): ChatDetailsPresenter {
        return ChatDetailsPresenterImpl(context, view)
    }

}
