/*
 * Declares the trip operations the data layer offers: the general feed, filtered lists, the user's
 * own trips, single trips, adding and deleting trips, and city or country suggestions. Every
 * method returns nothing and sends its outcome to the given RxJava DefaultObserver. Callers read
 * results in onNext and failures in onError.
 */
package com.torvarex.data.repository.trips

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.trip.AddTripRequest
import com.torvarex.entities.trip.AddTripResponse
import com.torvarex.entities.trip.CitySuggestionResponse
import com.torvarex.entities.trip.CountrySuggestionResponse
import com.torvarex.entities.trip.SearchPlaceRequest
import com.torvarex.entities.trip.TripDetailsResponse
import com.torvarex.entities.trip.TripFilter
import com.torvarex.entities.trip.TripsResponse

import io.reactivex.observers.DefaultObserver

interface TripsRepository {

    fun getTrips(callback: DefaultObserver<TripsResponse>, token: String, start: Int, count: Int)

    fun getCitySuggestions(callback: DefaultObserver<CitySuggestionResponse>, token: String, searchEntry: SearchPlaceRequest)

    /**
     * A null filter is allowed here and is passed along unchanged.
     */
    fun getFilteredTrips(callback: DefaultObserver<TripsResponse>, token: String,
                         start: Int, count: Int, filter: TripFilter?)

    fun deleteTrip(callback: DefaultObserver<BaseApiResponse>, token: String, tripId: Long)

    fun getTrip(callback: DefaultObserver<TripDetailsResponse>, token: String, tripId: Long)

    fun addTrip(callback: DefaultObserver<AddTripResponse>, token: String, request: AddTripRequest)

    /**
     * Unlike the other methods, token comes last, after start and count.
     */
    fun getMyTrips(callback: DefaultObserver<TripsResponse>, start: Int, count: Int, token: String)

    fun getCountrySuggestions(callback: DefaultObserver<CountrySuggestionResponse>, token: String, searchEntry: SearchPlaceRequest)
}
