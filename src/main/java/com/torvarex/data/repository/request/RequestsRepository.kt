/*
 * Declares the data-layer contract for trip requests: sending one for a trip, listing a trip's
 * requests, listing the caller's own with start and count, and changing a request's status. Every
 * method returns nothing and reports its outcome only through the passed DefaultObserver.
 */
package com.torvarex.data.repository.request

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.request.ChangeRequestStatus
import com.torvarex.entities.request.MakeRequestResponse
import com.torvarex.entities.request.MyRequestsResponse
import com.torvarex.entities.request.RequestListResponse

import io.reactivex.observers.DefaultObserver

interface RequestsRepository {

    fun makeTripRequest(callback: DefaultObserver<MakeRequestResponse>,
                        token: String, tripId: Long)

    fun getRequests(callback: DefaultObserver<RequestListResponse>,
        token: String, tripId: Long)

    fun getMyRequests(callback: DefaultObserver<MyRequestsResponse>,
                    token: String, start: Int, count: Int)

    /**
     * The observer gets a plain BaseApiResponse rather than a request-specific type.
     */
    fun changeRequestStatus(callback: DefaultObserver<BaseApiResponse>,
                            token: String, request: ChangeRequestStatus)

}
