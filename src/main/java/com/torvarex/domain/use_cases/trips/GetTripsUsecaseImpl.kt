/*
 * Fetches a filtered page of trips by passing the token, start, count and filter to
 * TripsRepository.getFilteredTrips. A null filter is forwarded as null, so how it is handled is
 * left to the repository. The repository is injected during construction from a component this
 * instance builds for itself.
 */
package com.torvarex.domain.use_cases.trips

import com.torvarex.data.repository.trips.TripsRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.trips.di.DaggerTripsRepositoryComponent
import com.torvarex.domain.use_cases.trips.di.TripsRepositoryComponent
import com.torvarex.domain.use_cases.trips.di.TripsRepositoryModule
import com.torvarex.entities.trip.TripFilter
import com.torvarex.entities.trip.TripsResponse

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class GetTripsUsecaseImpl : BaseUseCase(), GetTripsUsecase {

    @Inject
    lateinit var repository: TripsRepository
    private val repositoryComponent: TripsRepositoryComponent = DaggerTripsRepositoryComponent.builder()
            .tripsRepositoryModule(TripsRepositoryModule())
            .build()

    init {
        repositoryComponent.inject(this)
    }

    override fun getTrips(callback: DefaultObserver<TripsResponse>, token: String, start: Int, count: Int, filter: TripFilter?) {
        repository.getFilteredTrips(callback, token, start, count, filter)
    }
}
