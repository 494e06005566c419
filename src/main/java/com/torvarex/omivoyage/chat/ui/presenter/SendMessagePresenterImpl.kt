/*
 * Sends a chat message through a use case that Dagger injects from the init block, so usecase is
 * set before any call. sendMessage shows progress and then hands a new observer to the use case.
 * The observer forwards results and errors to the presenter only while view is non-null. Both
 * paths hide progress, then either show an error or add the message to the list.
 */
package com.torvarex.omivoyage.chat.ui.presenter

import android.content.Context

import com.torvarex.domain.use_cases.chat.SendMessageUsecase
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.chat.SendMessageRequest
import com.torvarex.omivoyage.chat.di.domain.ChatDetailsUsecasesModule
import com.torvarex.omivoyage.chat.di.domain.DaggerChatDetailsUsecasesComponent
import com.torvarex.omivoyage.utils.data.BaseObserver

import javax.inject.Inject

class SendMessagePresenterImpl(val context: Context, override var view: SendMessageView?) : SendMessagePresenter
{

	@Inject
	lateinit var usecase: SendMessageUsecase

	init
	{
		DaggerChatDetailsUsecasesComponent.builder()
				.chatDetailsUsecasesModule(ChatDetailsUsecasesModule())
				.build().inject(this)
	}

	override fun attachView(view: SendMessageView?)
	{
		super.attachView(view)
	}

	override fun dispose()
	{
		super.dispose()
	}

	override fun sendMessage(token: String, request: SendMessageRequest)
	{
		view?.showSendMessageProgress()
		usecase.sendMessage(SendMessageObserver(context), token, request)
	}

	override fun onSendMessageResponse(response: BaseApiResponse)
	{
		view?.hideSendMessageProgress()
		// A delivered response with isSuccessful false goes to onError, which hides progress a
		// second time and shows the response message. addSentMessageToList is not called in that
		// case.
		if (!response.isSuccessful)
		{
			onError(response.message)
			return
		}
		view?.addSentMessageToList()
	}

	override fun onError(message: String?)
	{
		view?.hideSendMessageProgress()
		view?.showSendMessageError(message)
	}

	inner class SendMessageObserver(context: Context) : BaseObserver<BaseApiResponse>(context)
	{
		override fun onNext(t: BaseApiResponse)
		{
			super.onNext(t)
			// The check runs when the result arrives, after the base handling. If view is null by
			// then, the result is dropped.
			if (view != null)
				onSendMessageResponse(t)
		}

		override fun onError(e: Throwable)
		{
			super.onError(e)
			e.printStackTrace()
			if (view != null)
				// The throwable's message may be null, and it reaches the view unchanged.
				onError(e.message)
		}
	}
}
