/*
 * Contract for sending a request on a trip and fetching the trip's request list; the onError and
 * on-result methods receive what the implementation's observers deliver.
 */
package com.torvarex.omivoyage.trip_details.ui.presenter

import com.torvarex.entities.request.MakeRequestResponse
import com.torvarex.entities.request.RequestListResponse
import com.torvarex.omivoyage.base.DisposablePresenter

interface TripRequestsPresenter : DisposablePresenter<TripRequestsView> {
    fun makeTripRequest(token: String, tripId: Long)

    fun onError(message: String?)

    fun onMakingRequest(response: MakeRequestResponse)

    fun getRequests(token: String, tripId: Long)

    fun onReceivingRequests(response: RequestListResponse)

}
