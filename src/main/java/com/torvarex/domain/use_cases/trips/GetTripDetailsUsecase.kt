/*
 * Contract for loading one trip's details by id and token, delivered to the observer.
 */
package com.torvarex.domain.use_cases.trips

import com.torvarex.entities.trip.TripDetailsResponse

import io.reactivex.observers.DefaultObserver

interface GetTripDetailsUsecase {

    fun getTrip(callback: DefaultObserver<TripDetailsResponse>, token: String, tripId: Long)

}
