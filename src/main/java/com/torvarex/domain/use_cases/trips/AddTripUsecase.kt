/*
 * Contract for adding a trip, where the result or error goes to the given DefaultObserver instead
 * of being returned.
 */
package com.torvarex.domain.use_cases.trips

import com.torvarex.entities.trip.AddTripRequest
import com.torvarex.entities.trip.AddTripResponse

import io.reactivex.observers.DefaultObserver

interface AddTripUsecase {

    fun addTrip(callback: DefaultObserver<AddTripResponse>, token: String, request: AddTripRequest)

}
