/*
 * Declares the one view callback for refreshing the read status of messages.
 */
package com.torvarex.omivoyage.chat.ui.presenter

interface MarkAsReadView
{
	fun updateMessagesReadStatus()
}
