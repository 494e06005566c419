/*
 * Contract for loading one chat's details into a ChatDetailsView, with a request call and
 * callbacks for the response and for errors.
 */
package com.torvarex.omivoyage.chat.ui.presenter

import com.torvarex.entities.chat.ChatDetailsResponse
import com.torvarex.omivoyage.base.DisposablePresenter

interface ChatDetailsPresenter : DisposablePresenter<ChatDetailsView> {

    fun getChatDetails(token : String, chatId : Long, toUpdateChat : Boolean)
    fun onReceivingChatDetails(response: ChatDetailsResponse)
    fun onError(message: String?)

}
