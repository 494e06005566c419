package com.torvarex.omivoyage.chat.di.ui

import android.content.Context
import com.torvarex.omivoyage.chat.ui.presenter.ChatListPresenter
import com.torvarex.omivoyage.chat.ui.presenter.ChatListPresenterImpl
import com.torvarex.omivoyage.chat.ui.presenter.ChatListView
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/***
 * ChatListPresenterModule - Module to provide presenter for ChatListPresenter
 *
 * @constructor Creates a new instance of ChatListPresenterModule
 */
@Module
class ChatListPresenterModule(val context: Context, var view: ChatListView) {

    /**
     * view is mutable, but the presenter is cached, so reassigning view after the first provide
     * does not reach the presenter.
     */
    @Provides
    @Singleton
    fun provideChatListPresenter(): ChatListPresenter {
        return ChatListPresenterImpl(context, view)
    }

}
