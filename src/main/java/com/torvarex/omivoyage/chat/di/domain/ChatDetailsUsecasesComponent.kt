/*
 * Declares a Dagger component that supplies chat use cases to four presenter implementations; each
 * inject call fills that presenter's injectable members, and the singleton scope keeps one
 * use-case instance per component instance.
 */
package com.torvarex.omivoyage.chat.di.domain

import com.torvarex.omivoyage.chat.ui.presenter.ChatDetailsPresenterImpl
import com.torvarex.omivoyage.chat.ui.presenter.ChatMessageListPresenterImpl
import com.torvarex.omivoyage.chat.ui.presenter.SendMessagePresenterImpl
import com.torvarex.omivoyage.chat.ui.presenter.SuggestPricePresenterImpl
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [ChatDetailsUsecasesModule::class]
)
interface ChatDetailsUsecasesComponent {

    fun inject(presenter: ChatDetailsPresenterImpl)
    fun inject(presenter: ChatMessageListPresenterImpl)
    fun inject(presenter: SendMessagePresenterImpl)
    fun inject(presenter: SuggestPricePresenterImpl)

}
