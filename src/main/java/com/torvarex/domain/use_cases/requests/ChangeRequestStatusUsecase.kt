/*
 * Declares the contract for changing a request's status, with the BaseApiResponse outcome handed
 * to an RxJava DefaultObserver instead of being returned.
 */
package com.torvarex.domain.use_cases.requests

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.request.ChangeRequestStatus

import io.reactivex.observers.DefaultObserver

interface ChangeRequestStatusUsecase {
    fun changeStatus(callback: DefaultObserver<BaseApiResponse>, token: String, request: ChangeRequestStatus)
}
