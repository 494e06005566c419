/*
 * Supplies the message-list presenter built from the context and view passed to the module's
 * constructor.
 */
package com.torvarex.omivoyage.chat.di.ui

import android.content.Context
import com.torvarex.omivoyage.chat.ui.presenter.ChatMessageListPresenter
import com.torvarex.omivoyage.chat.ui.presenter.ChatMessageListPresenterImpl
import com.torvarex.omivoyage.chat.ui.presenter.ChatMessageListView
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/***
 * ChatMessageListPresenterModule - Module to provide presenter for ChatMessageListPresenter
 *
 * @constructor Creates a new instance of ChatMessageListPresenterModule
 */
@Module
class ChatMessageListPresenterModule(
    val context: Context,
    val view: ChatMessageListView
) {

    /**
     * Singleton scope returns one presenter per component, bound to the view given here; a new
     * view needs a new module and component.
     */
    @Provides
    @Singleton
    fun provideChatMessageListPresenter(): ChatMessageListPresenter {
        return ChatMessageListPresenterImpl(context, view)
    }

}
