/*
 * Fetches the latest messages for a FetchMessagesRequest and pushes them to a FetchMessagesView.
 * updateMessages passes a new FetchMessagesObserver to a directly built FetchMessagesUsecaseImpl.
 * The observer forwards results and error messages only while view is non-null. No progress
 * indicator is shown or hidden on any path. An unsuccessful response goes to showFetchError
 * instead of updateChatList.
 */
package com.torvarex.omivoyage.chat.ui.presenter

import android.content.Context
import com.torvarex.domain.use_cases.chat.FetchMessagesUsecaseImpl
import com.torvarex.entities.chat.ChatMessageListResponse
import com.torvarex.entities.chat.FetchMessagesRequest
import com.torvarex.omivoyage.utils.data.BaseObserver

class FetchMessagesPresenterImpl : FetchMessagesPresenter {

    override var view: FetchMessagesView?

    var context : Context
    var usecase : FetchMessagesUsecaseImpl

    constructor(context: Context, view: FetchMessagesView?): super(){
        this.context = context
        this.view = view
        usecase = FetchMessagesUsecaseImpl()
    }

    override fun updateMessages(token: String, request: FetchMessagesRequest) {
        usecase.fetchLastMessages(FetchMessagesObserver(context), token, request)
    }

    override fun onFetchMessagesResponse(response: ChatMessageListResponse) {
        if(!response.isSuccessful) {
            view?.showFetchError(response.message)
            return
        }

        view?.updateChatList(response.messages)
    }

    override fun onError(message: String?) {
        view?.showFetchError(message)
    }


    inner class FetchMessagesObserver(context : Context) : BaseObserver<ChatMessageListResponse>(context){
        override fun onNext(t: ChatMessageListResponse) {
            super.onNext(t)
            if (view != null) {
                onFetchMessagesResponse(t)
            }
        }

        /**
         * The stack trace is printed before the base handler runs, which is the reverse of the
         * order in the other observers.
         */
        override fun onError(e: Throwable) {
            e.printStackTrace()
            super.onError(e)
            if (view != null) {
                onError(e.message)
            }
        }
    }



}
