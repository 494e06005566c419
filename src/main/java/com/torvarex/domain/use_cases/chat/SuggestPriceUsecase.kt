/*
 * Domain operation for sending a price suggestion in a chat as a SuggestPriceRequest, answered by
 * a BaseApiResponse to the observer.
 */
package com.torvarex.domain.use_cases.chat

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.chat.SuggestPriceRequest

import io.reactivex.observers.DefaultObserver

interface SuggestPriceUsecase {

    fun suggestPrice(callback: DefaultObserver<BaseApiResponse>, token: String,
                     request: SuggestPriceRequest)
}
