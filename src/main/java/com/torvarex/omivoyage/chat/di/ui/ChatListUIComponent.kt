/*
 * Injects the chat list fragment using a module the caller constructs with a context and view.
 */
package com.torvarex.omivoyage.chat.di.ui

import com.torvarex.omivoyage.chat.ui.ChatListFragment
import dagger.Component
import javax.inject.Singleton

/***
 * ChatListUIComponent - component interface
 */
@Singleton
@Component(
    modules = [ChatListPresenterModule::class]
)
interface ChatListUIComponent {
    fun inject(fragment: ChatListFragment)
}
