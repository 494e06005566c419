/*
 * Trips presenter contract, with a separate refresh fetch and its own result callback beside the
 * normal fetch; onError takes a non-null message, unlike the requests presenter.
 */
package com.torvarex.omivoyage.my_trips_requests.ui

import com.torvarex.entities.trip.TripsResponse
import com.torvarex.omivoyage.base.DisposablePresenter

interface MyTripsPresenter : DisposablePresenter<MyTripsView> {

    fun getMyTrips(token: String, start: Int, count: Int)
    fun getMyTripsRefresh(token: String, start: Int, count: Int)
    fun onReceivingTrips(response: TripsResponse)
    fun onRefreshedTrips(response: TripsResponse)
    fun onError(message: String)
}
