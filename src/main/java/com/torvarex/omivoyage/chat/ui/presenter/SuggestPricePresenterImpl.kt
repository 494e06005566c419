/*
 * Submits a suggested price through a SuggestPriceUsecase that the Dagger component injects during
 * init, so it is ready before changePrice. changePrice shows progress and passes a new observer to
 * the use case. The observer forwards each response to onChangedPrice and each throwable's message
 * to onError, but only while view is non-null. Both routes end by hiding progress and then either
 * refreshing the price status or showing an error.
 */
package com.torvarex.omivoyage.chat.ui.presenter

import android.content.Context

import com.torvarex.domain.use_cases.chat.SuggestPriceUsecase
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.chat.SuggestPriceRequest
import com.torvarex.omivoyage.chat.di.domain.ChatDetailsUsecasesModule
import com.torvarex.omivoyage.chat.di.domain.DaggerChatDetailsUsecasesComponent
import com.torvarex.omivoyage.utils.data.BaseObserver

import javax.inject.Inject

class SuggestPricePresenterImpl(var context: Context, override var view: SuggestPriceView?) : SuggestPricePresenter
{
	@Inject
	lateinit var usecase: SuggestPriceUsecase

	init
	{
		DaggerChatDetailsUsecasesComponent.builder()
				.chatDetailsUsecasesModule(ChatDetailsUsecasesModule())
				.build().inject(this)
	}

	override fun attachView(view: SuggestPriceView)
	{
		super.attachView(view)
	}

	override fun dispose()
	{
		super.dispose()
	}

	override fun changePrice(token: String, request: SuggestPriceRequest)
	{
		view?.showSuggestPriceProgress()
		// The observer is an inner class, so it reads the presenter's current view when the result
		// arrives, not the view at call time.
		usecase.suggestPrice(SuggestPriceObserver(context), token, request)
	}

	override fun onError(message: String?)
	{
		view?.hideSuggestPriceProgress()
		view?.showSuggestPriceError(message)
	}

	override fun onChangedPrice(response: BaseApiResponse)
	{
		// Every response delivered through onNext hides the progress; a refused one shows its
		// message instead of the price status.
		view?.hideSuggestPriceProgress()
		if (!response.isSuccessful)
		{
			onError(response.message)
			return
		}
		view?.updatePriceStatus()
	}

	inner class SuggestPriceObserver(context: Context) : BaseObserver<BaseApiResponse>(context)
	{
		override fun onNext(t: BaseApiResponse)
		{
			super.onNext(t)
			if (view != null)
			{
				onChangedPrice(t)
			}
		}

		override fun onError(e: Throwable)
		{
			super.onError(e)
			e.printStackTrace()
			// A stream failure reaches the view through onError(String), with a message that may
			// be null.
			if (view != null)
			{
				onError(e.message)
			}
		}
	}
}
