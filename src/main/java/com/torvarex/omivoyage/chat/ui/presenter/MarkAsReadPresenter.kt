/*
 * Declares the mark-as-read presenter contract: a request call and a response callback, with view
 * attach and dispose inherited.
 */
package com.torvarex.omivoyage.chat.ui.presenter

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.chat.MarkReadRequest
import com.torvarex.omivoyage.base.DisposablePresenter

interface MarkAsReadPresenter : DisposablePresenter<MarkAsReadView>
{
	fun markAsRead(token: String, request: MarkReadRequest)
	fun onMarkResponse(response: BaseApiResponse)
}
