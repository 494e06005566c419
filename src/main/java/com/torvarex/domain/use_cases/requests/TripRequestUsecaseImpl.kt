/*
 * Sends a request for a trip by passing the observer, token and tripId straight to a
 * RequestsRepository that Dagger injects at construction. This class adds no checks, so any
 * outcome reaches the observer only through the repository call.
 */
package com.torvarex.domain.use_cases.requests

import com.torvarex.data.repository.request.RequestsRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.requests.di.DaggerRequestDataComponent
import com.torvarex.domain.use_cases.requests.di.RequestRepositoryModule
import com.torvarex.entities.request.MakeRequestResponse

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class TripRequestUsecaseImpl : BaseUseCase(), TripRequestUsecase {

    @Inject
    lateinit var repository: RequestsRepository

    /**
     * Injection happens in init, so makeTripRequest can never see an uninitialised lateinit
     * repository. A new component is built per instance, so no repository is shared between
     * instances.
     */
    init {
        DaggerRequestDataComponent
                .builder().requestRepositoryModule(RequestRepositoryModule())
                .build()
                .inject(this)
    }

    override fun makeTripRequest(callback: DefaultObserver<MakeRequestResponse>, token: String, tripId: Long) {
        repository.makeTripRequest(callback, token, tripId)
    }
}
