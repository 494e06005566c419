/*
 * Display calls the requests presenter makes: progress on and off, the list, and errors.
 */
package com.torvarex.omivoyage.my_trips_requests.ui

import com.torvarex.entities.request.MyRequest

interface MyRequestsView {
    fun showMyRequestsProgress()
    fun hideMyRequestsProgress()
   fun fillRequestsList(requests: List<MyRequest>)
    fun showMyRequestsError(message: String?)

}
