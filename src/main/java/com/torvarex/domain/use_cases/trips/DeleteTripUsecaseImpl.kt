/*
 * Deletes a trip by passing the token and id straight to the injected TripsRepository, which then
 * signals the callback. The repository is set during construction by a component this instance
 * builds for itself, so it is ready before any call.
 */
package com.torvarex.domain.use_cases.trips

import com.torvarex.data.repository.trips.TripsRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.trips.di.DaggerTripsRepositoryComponent
import com.torvarex.domain.use_cases.trips.di.TripsRepositoryComponent
import com.torvarex.domain.use_cases.trips.di.TripsRepositoryModule
import com.torvarex.entities.base.BaseApiResponse

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class DeleteTripUsecaseImpl : BaseUseCase(), DeleteTripUsecase {

    @Inject
    lateinit var repository: TripsRepository
    private val repositoryComponent: TripsRepositoryComponent = DaggerTripsRepositoryComponent.builder()
            .tripsRepositoryModule(TripsRepositoryModule())
            .build()

    /**
     * Needs repositoryComponent to be initialized above it, since initializers run in declaration
     * order.
     */
    init {
        repositoryComponent.inject(this)
    }

    override fun deleteTrip(callback: DefaultObserver<BaseApiResponse>, token: String, tripId: Long) {
        repository.deleteTrip(callback, token, tripId)
    }
}
