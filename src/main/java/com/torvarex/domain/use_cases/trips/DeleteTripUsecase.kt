/*
 * Contract for deleting a trip by id, with the outcome delivered to the observer.
 */
package com.torvarex.domain.use_cases.trips

import com.torvarex.entities.base.BaseApiResponse

import io.reactivex.observers.DefaultObserver

interface DeleteTripUsecase {

    fun deleteTrip(callback: DefaultObserver<BaseApiResponse>, token: String, tripId: Long)

}
