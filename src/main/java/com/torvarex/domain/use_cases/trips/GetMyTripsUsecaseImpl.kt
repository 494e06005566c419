/*
 * Fetches a page of trips by forwarding start, count and token to TripsRepository.getMyTrips in
 * the same order. There are no range checks, so zero or negative values reach the repository
 * unchanged.
 */
package com.torvarex.domain.use_cases.trips

import com.torvarex.data.repository.trips.TripsRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.trips.di.DaggerTripsRepositoryComponent
import com.torvarex.domain.use_cases.trips.di.TripsRepositoryComponent
import com.torvarex.domain.use_cases.trips.di.TripsRepositoryModule
import com.torvarex.entities.trip.TripsResponse

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class GetMyTripsUsecaseImpl : BaseUseCase(), GetMyTripsUsecase {

    @Inject
    lateinit var repository: TripsRepository
    private val repositoryComponent: TripsRepositoryComponent = DaggerTripsRepositoryComponent.builder()
            .tripsRepositoryModule(TripsRepositoryModule())
            .build()

    init {
        repositoryComponent.inject(this)
    }

    /**
     * Unlike getTrips, the token comes after start and count here. Both ints are positional, so
     * swapping them still compiles.
     */
    override fun getMyTrips(callback: DefaultObserver<TripsResponse>, start: Int, count: Int, token: String) {
        repository.getMyTrips(callback, start, count, token)
    }
}
