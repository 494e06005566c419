/*
 * Declares the price-suggestion presenter contract: submit a new price, handle the server response
 * and report a failure message to the view.
 */
package com.torvarex.omivoyage.chat.ui.presenter

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.chat.SuggestPriceRequest
import com.torvarex.omivoyage.base.DisposablePresenter

interface SuggestPricePresenter : DisposablePresenter<SuggestPriceView>
{
	fun changePrice(token: String, request: SuggestPriceRequest)
	fun onChangedPrice(response: BaseApiResponse)
	fun onError(message: String?)
}
