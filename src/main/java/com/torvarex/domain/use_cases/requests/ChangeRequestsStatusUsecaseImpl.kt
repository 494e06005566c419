/*
 * Passes a status change for a request to a RequestsRepository that Dagger injects while the
 * object is being built. The observer, token and request go to the repository unchanged. This
 * class never calls the observer itself, so any result or error reaches it only through the
 * repository.
 */
package com.torvarex.domain.use_cases.requests

import com.torvarex.data.repository.request.RequestsRepository
import com.torvarex.domain.use_cases.requests.di.DaggerRequestDataComponent
import com.torvarex.domain.use_cases.requests.di.RequestRepositoryModule
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.request.ChangeRequestStatus

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class ChangeRequestsStatusUsecaseImpl : ChangeRequestStatusUsecase {

    @Inject
    lateinit var repository: RequestsRepository

    /**
     * Runs at construction, so the lateinit repository is set before changeStatus can be called.
     * Each instance builds its own component, so the singleton scope gives one repository per
     * use-case instance, not one for the whole app.
     */
    init {
        DaggerRequestDataComponent
                .builder().requestRepositoryModule(RequestRepositoryModule())
                .build()
                .inject(this)
    }

    override fun changeStatus(callback: DefaultObserver<BaseApiResponse>, token: String, request: ChangeRequestStatus) {
        repository.changeRequestStatus(callback, token, request)
    }
}
