/*
 * Contract for sending an ApproveCodeRequest with a token, with the BaseApiResponse delivered to
 * the caller's RxJava observer.
 */
package com.torvarex.domain.use_cases.meeting.usecase

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.meeting.ApproveCodeRequest

import io.reactivex.observers.DefaultObserver

interface ApproveExchangeUsecase {

    fun approvePrice(
        callback: DefaultObserver<BaseApiResponse>,
        token: String,
        request: ApproveCodeRequest
    )
}
