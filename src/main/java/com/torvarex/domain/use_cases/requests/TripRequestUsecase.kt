/*
 * Declares sending a request to join a trip, with the MakeRequestResponse delivered to the given
 * observer.
 */
package com.torvarex.domain.use_cases.requests

import com.torvarex.entities.request.MakeRequestResponse

import io.reactivex.observers.DefaultObserver

interface TripRequestUsecase {
    fun makeTripRequest(callback: DefaultObserver<MakeRequestResponse>, token: String, tripId: Long)

}
