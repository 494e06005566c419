/*
 * Declares a fetch of the requests linked to one trip, with the RequestListResponse pushed to the
 * given observer.
 */
package com.torvarex.domain.use_cases.requests

import com.torvarex.entities.request.RequestListResponse

import io.reactivex.observers.DefaultObserver

interface GetRequestsListUsecase {
    fun getRequests(callback: DefaultObserver<RequestListResponse>, token: String, tripId: Long)
}
