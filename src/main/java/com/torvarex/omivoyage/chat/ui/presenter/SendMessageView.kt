package com.torvarex.omivoyage.chat.ui.presenter

/**
 * Send flow: progress shown, progress hidden, then either an error or a list add (which loads
 * the chat's page itself while the list is empty).
 */
interface SendMessageView
{
	fun showSendMessageProgress()
	fun hideSendMessageProgress()
	fun showSendMessageError(message: String?)
	fun addSentMessageToList()
	fun updateChat()
}
