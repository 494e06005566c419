/*
 * Contract for deleting a trip by token and id, with callbacks for the server reply or a failed
 * call.
 */
package com.torvarex.omivoyage.trip_details.ui.presenter

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.omivoyage.base.DisposablePresenter

interface DeleteTripPresenter:DisposablePresenter<DeleteTripView> {
    fun deleteTrip(token:String,tripId:Long)
    fun onDeleteResponse(response: BaseApiResponse)
    fun onError(message: String?)
}
