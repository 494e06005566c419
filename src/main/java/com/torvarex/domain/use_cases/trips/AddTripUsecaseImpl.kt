/*
 * Validates an AddTripRequest and forwards it with the token to TripsRepository only if every
 * check passes. Failures go to callback.onError as a TripRequestException and never reach the
 * repository.
 */
package com.torvarex.domain.use_cases.trips

import com.torvarex.data.repository.trips.TripsRepository
import com.torvarex.domain.use_cases.trips.di.DaggerTripsRepositoryComponent
import com.torvarex.domain.use_cases.trips.di.TripsRepositoryComponent
import com.torvarex.domain.use_cases.trips.di.TripsRepositoryModule
import com.torvarex.domain.use_cases.trips.exception.TripRequestException
import com.torvarex.entities.trip.AddTripRequest
import com.torvarex.entities.trip.AddTripResponse

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class AddTripUsecaseImpl : AddTripUsecase {

    @Inject
    lateinit var repository: TripsRepository
    private val repositoryComponent: TripsRepositoryComponent = DaggerTripsRepositoryComponent.builder()
        .tripsRepositoryModule(TripsRepositoryModule())
        .build()

    /**
     * Must stay below repositoryComponent, because initializers run in declaration order and
     * inject would otherwise see a null component.
     */
    init {
        repositoryComponent.inject(this)
    }

    override fun addTrip(callback: DefaultObserver<AddTripResponse>, token: String, request: AddTripRequest) {
        // Zero marks an unset id or date. The checks stop at the first failure, so missing places
        // hide missing dates.
        if (request.arrivalPlace.cityId == 0L || request.departurePlace.cityId == 0L) {
            callback.onError(TripRequestException("Put places of your trip"))
            return
        } else if (request.dateOfArrival == 0L) {
            callback.onError(TripRequestException("Put date of arrival!"))
            return
        } else if (request.dateOfDeparture == 0L) {
            callback.onError(TripRequestException("Put date of departure!"))
            return
        } else if (request.dateOfDeparture > request.dateOfArrival) {
            callback.onError(TripRequestException("Arrival date must be later than departure!"))
            return
        }
        repository.addTrip(callback, token, request)
    }
}
