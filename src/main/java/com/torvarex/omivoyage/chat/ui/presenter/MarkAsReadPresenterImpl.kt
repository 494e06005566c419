/*
 * Sends a mark-as-read request through a use case that the presenter builds itself when it is
 * constructed. Each call creates a new inner observer bound to the stored context. That observer
 * adds only a stack-trace log on error to the base handling, and it never calls onMarkResponse or
 * touches the view.
 */
package com.torvarex.omivoyage.chat.ui.presenter

import android.content.Context

import com.torvarex.domain.use_cases.chat.MarkAsReadMessagesUsecaseImpl
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.chat.MarkReadRequest
import com.torvarex.omivoyage.utils.data.BaseObserver

class MarkAsReadPresenterImpl(
	var context: Context,
	override var view: MarkAsReadView?
) : MarkAsReadPresenter
{
	val usecase: MarkAsReadMessagesUsecaseImpl = MarkAsReadMessagesUsecaseImpl()

	override fun attachView(view: MarkAsReadView)
	{
		super.attachView(view)
	}

	override fun dispose()
	{
		super.dispose()
	}

	override fun markAsRead(token: String, request: MarkReadRequest)
	{
		// The token and request pass to the use case unchanged, and the observer uses the context
		// captured at construction.
		usecase.markAsRead(MarkReadObserver(context), token, request)
	}

	override fun onMarkResponse(response: BaseApiResponse)
	{

	}

	inner class MarkReadObserver(context: Context) : BaseObserver<BaseApiResponse>(context)
	{
		override fun onError(e: Throwable)
		{
			super.onError(e)
			e.printStackTrace()
		}
	}
}
