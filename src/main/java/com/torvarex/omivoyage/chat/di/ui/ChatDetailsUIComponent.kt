/*
 * Injects the chat details activity with presenters from four modules, which take a context and
 * view, so callers must supply each module instance.
 */
package com.torvarex.omivoyage.chat.di.ui

import com.torvarex.omivoyage.chat.ui.ChatDetailsActivity
import dagger.Component
import javax.inject.Singleton

/***
 * ChatDetailsUIComponent - component interface
 */
@Singleton
@Component(
    modules = [ChatDetailsPresenterModule::class,
        ChatMessageListPresenterModule::class,
        SendMessagePresenterModule::class,
        SuggestPricePresenterModule::class]
)
interface ChatDetailsUIComponent {

    fun inject(activity: ChatDetailsActivity)

}
