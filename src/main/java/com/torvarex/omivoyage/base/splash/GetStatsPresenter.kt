/*
 * Presenter contract for loading trip and user counts: getStats starts the request, and
 * onReceivingStats or onError ends it.
 */
package com.torvarex.omivoyage.base.splash

import com.torvarex.entities.sign_up.TripsUsersCountResponse
import com.torvarex.omivoyage.base.DisposablePresenter

interface GetStatsPresenter : DisposablePresenter<GetStatsView> {

    fun getStats()

    fun onReceivingStats(response: TripsUsersCountResponse)

    fun onError(message: String?)
}
