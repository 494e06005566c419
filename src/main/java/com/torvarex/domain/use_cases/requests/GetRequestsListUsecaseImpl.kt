/*
 * Lists the requests for one trip by passing the observer, token and tripId to a
 * RequestsRepository that Dagger injects when the object is built. Nothing is filtered or changed
 * here, and results can reach the observer only by way of the repository.
 */
package com.torvarex.domain.use_cases.requests

import com.torvarex.data.repository.request.RequestsRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.requests.di.DaggerRequestDataComponent
import com.torvarex.domain.use_cases.requests.di.RequestRepositoryModule
import com.torvarex.entities.request.RequestListResponse

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class GetRequestsListUsecaseImpl : BaseUseCase(), GetRequestsListUsecase {

    @Inject
    lateinit var repository: RequestsRepository

    init {
        DaggerRequestDataComponent
                .builder().requestRepositoryModule(RequestRepositoryModule())
                .build()
                .inject(this)
    }

    /**
     * tripId is passed on unchecked, so zero or negative ids go to the repository as they are.
     */
    override fun getRequests(callback: DefaultObserver<RequestListResponse>, token: String, tripId: Long) {
        repository.getRequests(callback, token, tripId)
    }
}
