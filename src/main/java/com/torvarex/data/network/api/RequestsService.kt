/*
 * Declares Retrofit endpoints for trip requests: paging the caller's own requests, listing those
 * for one trip, changing a request's status and sending a new one. Each call sends the session
 * token in a "token" header.
 */
package com.torvarex.data.network.api

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.request.ChangeRequestStatus
import com.torvarex.entities.request.MakeRequestResponse
import com.torvarex.entities.request.MyRequestsResponse
import com.torvarex.entities.request.RequestListResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface RequestsService {

    @GET("trip/request/list/{start}/{count}")
    fun getMyRequests(
        @Header("token") token: String,
        @Path("start") start: Int,
        @Path("count") count: Int
    ): Observable<MyRequestsResponse>

    /**
     * Shares the trip/request/list prefix with getMyRequests; one trailing segment matches this
     * route and two match getMyRequests.
     */
    @GET("trip/request/list/{tripId}")
    fun getTripRequests(
        @Header("token") token: String,
        @Path("tripId") tripId: Long
    ): Observable<RequestListResponse>

    @POST("trip/request/status")
    fun changeRequestStatus(
        @Header("token") token: String,
        @Body request: ChangeRequestStatus
    ): Observable<BaseApiResponse>

    /**
     * Sends no body; the trip id in the path is the only input besides the token.
     */
    @POST("trip/request/{tripId}")
    fun sendRequest(
        @Header("token") token: String,
        @Path("tripId") tripId: Long
    ): Observable<MakeRequestResponse>

}
