/*
 * Loads one trip's details by forwarding the token and id unchanged to TripsRepository.getTrip,
 * which then drives the callback. The repository is injected in the constructor from a component
 * the instance builds, so it is set before getTrip can be called.
 */
package com.torvarex.domain.use_cases.trips

import com.torvarex.data.repository.trips.TripsRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.trips.di.DaggerTripsRepositoryComponent
import com.torvarex.domain.use_cases.trips.di.TripsRepositoryComponent
import com.torvarex.domain.use_cases.trips.di.TripsRepositoryModule
import com.torvarex.entities.trip.TripDetailsResponse

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class GetTripsDetailsUsecaseImpl : BaseUseCase(), GetTripDetailsUsecase {

    @Inject
    lateinit var repository: TripsRepository
    private val repositoryComponent: TripsRepositoryComponent = DaggerTripsRepositoryComponent.builder()
            .tripsRepositoryModule(TripsRepositoryModule())
            .build()

    init {
        repositoryComponent.inject(this)
    }

    override fun getTrip(callback: DefaultObserver<TripDetailsResponse>, token: String, tripId: Long) {
        repository.getTrip(callback, token, tripId)
    }
}
