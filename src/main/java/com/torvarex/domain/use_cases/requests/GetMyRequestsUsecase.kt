/*
 * Declares a paged fetch of the caller's own requests, with the MyRequestsResponse delivered to
 * the given observer.
 */
package com.torvarex.domain.use_cases.requests

import com.torvarex.entities.request.MyRequestsResponse

import io.reactivex.observers.DefaultObserver

interface GetMyRequestsUsecase {
    fun getMyRequests(callback: DefaultObserver<MyRequestsResponse>, token: String, start: Int, count: Int)
}
