/*
 * Loads a range of messages for one chat and appends them to a ChatMessageListView.
 * getChatMessages shows progress and starts the injected use case with a new
 * ChatMessagesListObserver. While view is non-null, the observer routes onNext to
 * onReceivingMessages and errors to onError. Unlike the other presenters, an unsuccessful response
 * is also routed through onError, so both failure paths hide progress and show the message the
 * same way.
 */
package com.torvarex.omivoyage.chat.ui.presenter

import android.content.Context
import com.torvarex.domain.use_cases.chat.GetChatMessagesUsecase
import com.torvarex.entities.chat.ChatMessageListResponse
import com.torvarex.omivoyage.chat.di.domain.ChatDetailsUsecasesModule
import com.torvarex.omivoyage.chat.di.domain.DaggerChatDetailsUsecasesComponent
import com.torvarex.omivoyage.utils.data.BaseObserver
import javax.inject.Inject

class ChatMessageListPresenterImpl : ChatMessageListPresenter {

    override var view: ChatMessageListView?
    val context : Context
    @Inject lateinit var usecase : GetChatMessagesUsecase

    constructor(context: Context, view: ChatMessageListView?): super(){
        this.context = context
        this.view = view
        // The use case comes from the chat details component, which therefore has to provide
        // GetChatMessagesUsecase; usecase stays unset until this line runs.
        DaggerChatDetailsUsecasesComponent.builder().chatDetailsUsecasesModule(ChatDetailsUsecasesModule())
                .build()
                .inject(this)
    }

    override fun getChatMessages(token: String, chatId: Long, start: Int, count: Int) {

        view?.showChatMessagesProgress()

        usecase.getChatMessages(ChatMessagesListObserver(context), token, chatId, start, count)

    }

    override fun onReceivingMessages(response: ChatMessageListResponse) {

        view?.hideChatMessagesProgress()

        if(!response.isSuccessful){
            onError(response.message)
            return
        }

        // Only successful responses reach the view's list.
        view?.appendList(response.messages)

    }

    override fun onError(message: String?) {
        view?.hideChatMessagesProgress()
        view?.showChatMessagesError(message)
    }

    inner class ChatMessagesListObserver(context: Context) : BaseObserver<ChatMessageListResponse>(context) {

        override fun onError(e: Throwable) {
            super.onError(e)
            e.printStackTrace()
            if (view != null) {
                onError(e.message)
            }
        }

        override fun onNext(t: ChatMessageListResponse) {
            super.onNext(t)
            if (view != null) {
                onReceivingMessages(t)
            }
        }


    }

}
