/*
 * Fetches a page of the caller's requests by passing the call to a RequestsRepository that Dagger
 * injects in init. The observer, token, start and count all go to the repository as given, and the
 * result can reach the observer only through the repository.
 */
package com.torvarex.domain.use_cases.requests

import com.torvarex.data.repository.request.RequestsRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.requests.di.DaggerRequestDataComponent
import com.torvarex.domain.use_cases.requests.di.RequestRepositoryModule
import com.torvarex.entities.request.MyRequestsResponse

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class GetMyRequestsUsecaseImpl : BaseUseCase(), GetMyRequestsUsecase {

    @Inject
    lateinit var repository: RequestsRepository

    /**
     * Injection must finish here, before getMyRequests reads the lateinit field. A fresh component
     * per instance means two instances hold two separate RequestsRepositoryImpl objects.
     */
    init {
        DaggerRequestDataComponent
                .builder().requestRepositoryModule(RequestRepositoryModule())
                .build()
                .inject(this)
    }

    /**
     * start and count are not checked here, so negative or zero values reach the repository
     * unchanged.
     */
    override fun getMyRequests(callback: DefaultObserver<MyRequestsResponse>, token: String, start: Int, count: Int) {
        repository.getMyRequests(callback, token, start, count)
    }

}
