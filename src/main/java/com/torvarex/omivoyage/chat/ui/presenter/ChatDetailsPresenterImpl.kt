/*
 * Fetches one chat's details through an injected use case and drives a ChatDetailsView with the
 * result. getChatDetails shows progress and starts the use case with a fresh ChatDetailsObserver.
 * While view is non-null, that observer forwards onNext to onReceivingChatDetails and errors to
 * onError. The toUpdateChat flag is shared between request and response: it is stored when the
 * request is made and passed to fillChatDetailsInfo on success, which then clears it. Every
 * failure path sets it back to true.
 */
package com.torvarex.omivoyage.chat.ui.presenter

import android.content.Context
import com.torvarex.domain.use_cases.chat.GetChatDetailsUsecase
import com.torvarex.entities.chat.ChatDetailsResponse
import com.torvarex.omivoyage.chat.di.domain.ChatDetailsUsecasesModule
import com.torvarex.omivoyage.chat.di.domain.DaggerChatDetailsUsecasesComponent
import com.torvarex.omivoyage.utils.data.BaseObserver
import javax.inject.Inject

class ChatDetailsPresenterImpl : ChatDetailsPresenter {

    override var view: ChatDetailsView?
    val context : Context
    @Inject lateinit var usecase : GetChatDetailsUsecase

    var toUpdateChat = true

    constructor(context: Context, view: ChatDetailsView?): super(){
        this.context = context
        this.view = view
        // usecase is lateinit and is filled only here, so it must not be read before the
        // constructor finishes.
        DaggerChatDetailsUsecasesComponent.builder().chatDetailsUsecasesModule(ChatDetailsUsecasesModule())
            .build()
            .inject(this)
    }

    override fun getChatDetails(token: String, chatId: Long, toUpdateChat : Boolean) {

        this.toUpdateChat = toUpdateChat

        view?.showChatDetailsProgress()

        usecase.getChatDetails(ChatDetailsObserver(context), token, chatId)

    }

    override fun onReceivingChatDetails(response: ChatDetailsResponse) {

        view?.hideChatDetailsProgress()

        if(!response.isSuccessful)
        {
            view?.showChatDetailsError(response.message)
            toUpdateChat = true
            return
        }

        view?.fillChatDetailsInfo(chatDetails = response.chatDetails, toUpdateChat = toUpdateChat)

        // Example: getChatDetails(t, 7, true) followed by a successful response fills the view
        // with true and leaves the flag false.
        if(toUpdateChat)
            toUpdateChat = false

    }


    inner class ChatDetailsObserver(context: Context) : BaseObserver<ChatDetailsResponse>(context) {

        override fun onError(e: Throwable) {
            super.onError(e)
            e.printStackTrace()
            if (view != null) {
                onError(e.message)
            }
        }

        override fun onNext(t: ChatDetailsResponse) {
            super.onNext(t)
            if (view != null) {
                onReceivingChatDetails(t)
            }
        }


    }

    override fun onError(message: String?) {
        view?.hideChatDetailsProgress()
        view?.showChatDetailsError(message)
        toUpdateChat = true
    }

}
