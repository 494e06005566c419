/*
 * Declares the request for a chat's confirmation code and the two ways its result returns, a
 * response or an error message.
 */
package com.torvarex.omivoyage.meeting.ui.presenter

import com.torvarex.entities.profile.ConfirmationCodeResponse
import com.torvarex.omivoyage.base.DisposablePresenter

interface GenerateCodePresenter : DisposablePresenter<GenerateCodeView> {

    fun onReceivingCode(response: ConfirmationCodeResponse)
    fun onError(message: String?)

    fun generateCode(token: String, chatId: Long)

}
