/*
 * Contract for a page of trips given by start and count, with the token as the last argument.
 */
package com.torvarex.domain.use_cases.trips

import com.torvarex.entities.trip.TripsResponse

import io.reactivex.observers.DefaultObserver

interface GetMyTripsUsecase {
    fun getMyTrips(callback: DefaultObserver<TripsResponse>, start: Int, count: Int, token: String)
}
