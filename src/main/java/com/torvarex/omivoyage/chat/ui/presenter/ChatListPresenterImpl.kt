/*
 * Loads a page of chat entries and appends them to a ChatListView. getChatList shows progress and
 * passes a new ChatListObserver, along with token, start and count, to a directly constructed
 * GetChatsListUsecaseImpl. While view is non-null, the observer forwards onNext to
 * onChatListResponse and errors to onError. Both paths hide progress first. An unsuccessful
 * response shows its message instead of appending.
 */
package com.torvarex.omivoyage.chat.ui.presenter

import android.content.Context
import com.torvarex.domain.use_cases.chat.GetChatsListUsecaseImpl
import com.torvarex.entities.chat.ChatsListResponse
import com.torvarex.omivoyage.utils.data.BaseObserver

class ChatListPresenterImpl : ChatListPresenter {

    override var view: ChatListView?
    val context : Context
    /**
     * Built in the constructor rather than injected, unlike the use case in the details presenter.
     */
    var usecase : GetChatsListUsecaseImpl

    constructor(context: Context, view: ChatListView?): super(){
        this.context = context
        this.view = view
        usecase = GetChatsListUsecaseImpl()
    }

    override fun getChatList(token: String, start: Int, count: Int) {

        view?.showChatListProgress()

        usecase.getChats(ChatListObserver(context), token, start, count)

    }

    override fun onChatListResponse(response: ChatsListResponse) {

        view?.hideChatListProgress()

        if(!response.isSuccessful) {
            view?.showError(response.message)
            return
        }

        view?.appendList(response.chats)
    }


    inner class ChatListObserver(context: Context) : BaseObserver<ChatsListResponse>(context) {

        override fun onError(e: Throwable) {
            super.onError(e)
            e.printStackTrace()
            if (view != null) {
                onError(e.message)
            }
        }

        override fun onNext(t: ChatsListResponse) {
            super.onNext(t)
            if (view != null) {
                onChatListResponse(t)
            }
        }


    }

    override fun onError(message: String?) {
        view?.hideChatListProgress()
        view?.showError(message)
    }

}
