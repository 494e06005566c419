/*
 * Declares a fetch of trip and user counts, delivered to the given observer.
 */
package com.torvarex.domain.use_cases.sign_up

import com.torvarex.entities.sign_up.TripsUsersCountResponse

import io.reactivex.observers.DefaultObserver

interface GetStatsUsecase{
    fun getStats(callback: DefaultObserver<TripsUsersCountResponse>)
}
