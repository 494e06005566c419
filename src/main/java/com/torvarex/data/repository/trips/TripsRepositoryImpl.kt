/*
 * Implements TripsRepository on top of a Retrofit TripsService that each instance builds once. The
 * constructor creates a networking Dagger component, injects the Retrofit instance into this
 * object and then creates the service from it. Each method calls the matching service endpoint,
 * passes the result through defaultObservable and subscribes the caller's observer. No
 * subscription is returned or stored, so a running request can only be stopped through the
 * observer itself, for example with DefaultObserver.cancel.
 */
package com.torvarex.data.repository.trips

import com.torvarex.data.defaultObservable
import com.torvarex.data.network.api.TripsService
import com.torvarex.data.network.di.DaggerNetworkingComponent
import com.torvarex.data.network.di.NetworkingComponent
import com.torvarex.data.network.di.modules.RetrofitModule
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

import javax.inject.Inject

import retrofit2.Retrofit

class TripsRepositoryImpl : TripsRepository {

    private val networkComponent: NetworkingComponent

    @Inject
    lateinit var retrofit: Retrofit
    /**
     * Nullable: while it is null, every method below does nothing and the callback is never
     * called.
     */
    private var service: TripsService? = null

    init {
        networkComponent = DaggerNetworkingComponent.builder()
                .retrofitModule(RetrofitModule())
                .build()

        // Injection must run before the next line, because reading the lateinit retrofit earlier
        // throws UninitializedPropertyAccessException.
        networkComponent.inject(this)
        service = retrofit.create<TripsService>(TripsService::class.java)
    }

    override fun getTrips(callback: DefaultObserver<TripsResponse>, token: String, start: Int, count: Int) {
        // The general feed is the filtered one with no criteria set.
        service?.getTripsFiltered(token, start, count, TripFilter())?.defaultObservable()
                ?.subscribe(callback)
    }

    override fun getCitySuggestions(callback: DefaultObserver<CitySuggestionResponse>,
                                    token: String, searchEntry: SearchPlaceRequest) {
        service?.getCitiesSuggestions(token, searchEntry)?.defaultObservable()
                ?.subscribe(callback)
    }

    /**
     * Passes the filter through as given, including null, whereas getTrips always sends a new
     * empty TripFilter.
     */
    override fun getFilteredTrips(callback: DefaultObserver<TripsResponse>, token: String,
        start: Int, count: Int, filter: TripFilter?) {
        service?.getTripsFiltered(token, start, count, filter)?.defaultObservable()
                ?.subscribe(callback)
    }

    override fun deleteTrip(callback: DefaultObserver<BaseApiResponse>,
                            token: String, tripId: Long) {
        // The outcome arrives as a plain BaseApiResponse, with no trip data in it.
        service?.deleteTrip(token, tripId)?.defaultObservable()?.subscribe(callback)

    }

    override fun getTrip(callback: DefaultObserver<TripDetailsResponse>,
                         token: String, tripId: Long) {
        service?.getTrip(token, tripId)?.defaultObservable()?.subscribe(callback)
    }

    override fun addTrip(callback: DefaultObserver<AddTripResponse>,
                         token: String, request: AddTripRequest) {
        service?.addTrip(token, request)?.defaultObservable()?.subscribe(callback)
    }

    override fun getMyTrips(callback: DefaultObserver<TripsResponse>,
                            start: Int, count: Int, token: String) {
        // Reorders the arguments, because the service takes the token first and then start and
        // count.
        service?.getMyTrips(token, start, count)?.defaultObservable()?.subscribe(callback)
    }

    override fun getCountrySuggestions(callback: DefaultObserver<CountrySuggestionResponse>,
                                       token: String, searchEntry: SearchPlaceRequest) {
        service?.getCountriesSuggestions(token, searchEntry)?.defaultObservable()
                ?.subscribe(callback)
    }
}
