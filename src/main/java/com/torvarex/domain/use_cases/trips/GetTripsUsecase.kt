/*
 * Contract for a filtered page of trips, where a null filter is allowed and results arrive at the
 * observer.
 */
package com.torvarex.domain.use_cases.trips

import com.torvarex.entities.trip.TripFilter
import com.torvarex.entities.trip.TripsResponse

import io.reactivex.observers.DefaultObserver

interface GetTripsUsecase {
    fun getTrips(callback: DefaultObserver<TripsResponse>, token: String, start: Int, count: Int, filter: TripFilter?)
}
