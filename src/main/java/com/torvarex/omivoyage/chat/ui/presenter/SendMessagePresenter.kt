/*
 * Declares the send-message presenter contract: start a send, handle its response and report a
 * failure message. The view type argument is nullable.
 */
package com.torvarex.omivoyage.chat.ui.presenter

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.chat.SendMessageRequest
import com.torvarex.omivoyage.base.DisposablePresenter

interface SendMessagePresenter : DisposablePresenter<SendMessageView?>
{
	fun sendMessage(token: String, request: SendMessageRequest)
	fun onSendMessageResponse(response: BaseApiResponse)
	fun onError(message: String?)
}
