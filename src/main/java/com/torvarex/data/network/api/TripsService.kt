/*
 * Declares Retrofit endpoints for trips: the paged feed, with or without a filter, city and
 * country suggestions for a search string, adding, reading and deleting a trip. Every call sends
 * the session token in a "token" header, and results come as Observables that request only when
 * subscribed.
 */
package com.torvarex.data.network.api

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.trip.AddTripRequest
import com.torvarex.entities.trip.AddTripResponse
import com.torvarex.entities.trip.CitySuggestionResponse
import com.torvarex.entities.trip.CountrySuggestionResponse
import com.torvarex.entities.trip.SearchPlaceRequest
import com.torvarex.entities.trip.TripDetailsResponse
import com.torvarex.entities.trip.TripFilter
import com.torvarex.entities.trip.TripsResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface TripsService {

    /**
     * Same path as getTripsFiltered but a GET with no body; start 0 and count 20 request
     * trip/feed/0/20.
     */
    @GET("trip/feed/{start}/{count}")
    fun getMyTrips(
        @Header("token") token: String,
        @Path("start") start: Int,
        @Path("count") count: Int
    ): Observable<TripsResponse>

    /**
     * Both suggestion calls post the same SearchPlaceRequest and differ only in path and response
     * type.
     */
    @POST("trip/place/search")
    fun getCitiesSuggestions(
        @Header("token") token: String,
        @Body searchEntry: SearchPlaceRequest
    ): Observable<CitySuggestionResponse>

    @POST("trip/place/country/search")
    fun getCountriesSuggestions(
        @Header("token") token: String,
        @Body searchEntry: SearchPlaceRequest
    ): Observable<CountrySuggestionResponse>

    /**
     * POST to the feed path, with the filter sent as the JSON body.
     */
    @POST("trip/feed/{start}/{count}")
    fun getTripsFiltered(
        @Header("token") token: String,
        @Path("start") start: Int,
        @Path("count") count: Int,
        @Body filter: TripFilter?
    ): Observable<TripsResponse>

    @POST("trip/add")
    fun addTrip(
        @Header("token") token: String, @Body request: AddTripRequest
    ): Observable<AddTripResponse>

    @GET("trip/details/{tripId}")
    fun getTrip(
        @Header("token") token: String, @Path("tripId") tripId: Long
    ): Observable<TripDetailsResponse>

    /**
     * Uses the HTTP DELETE verb on trip/{tripId}, a path distinct from the trip/details/{tripId}
     * read route.
     */
    @DELETE("trip/{tripId}")
    fun deleteTrip(
        @Header("token") token: String, @Path("tripId") tripId: Long
    ): Observable<BaseApiResponse>

}
