/*
 * Contract for a pay request carrying a ChatIdRequest and token, with the BaseApiResponse
 * delivered to the given observer.
 */
package com.torvarex.domain.use_cases.meeting.usecase

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.meeting.ChatIdRequest

import io.reactivex.observers.DefaultObserver

interface PayForItemUsecase {

    fun pay(
        callback: DefaultObserver<BaseApiResponse>,
        token: String,
        request: ChatIdRequest
    )
}
