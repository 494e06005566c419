/*
 * Screen callbacks for the trip requests presenter, with separate progress pairs for sending a
 * request and for loading the request list.
 */
package com.torvarex.omivoyage.trip_details.ui.presenter

import com.torvarex.entities.request.Request

interface TripRequestsView {
    fun showMakeRequestProgress()
    fun hideMakeRequestProgress()
    fun showRequestsError(message: String?)
    fun showRequestSentView(id: Long)
    fun showGetRequestsProgress()
    fun hideGetRequestsProgress()
    fun fillRequests(list: List<Request>)

}
