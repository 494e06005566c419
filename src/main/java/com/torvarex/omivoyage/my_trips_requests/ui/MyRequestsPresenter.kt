/*
 * Requests presenter contract: getMyRequests starts a paged fetch, and onReceivingRequests or
 * onError then reports its outcome to the view.
 */
package com.torvarex.omivoyage.my_trips_requests.ui

import com.torvarex.entities.request.MyRequestsResponse
import com.torvarex.omivoyage.base.DisposablePresenter

interface MyRequestsPresenter : DisposablePresenter<MyRequestsView> {

    fun getMyRequests(token: String, start: Int, count: Int)
    fun onReceivingRequests(response: MyRequestsResponse)
    fun onError(message: String?)
}
