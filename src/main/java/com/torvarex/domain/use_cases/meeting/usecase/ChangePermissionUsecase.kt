/*
 * Contract for changing location permission for the chat given by chatId, passing a token and
 * request, with the BaseApiResponse delivered to the observer.
 */
package com.torvarex.domain.use_cases.meeting.usecase

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.meeting.LocationPermissionRequest

import io.reactivex.observers.DefaultObserver

interface ChangePermissionUsecase {

    fun changeLocationPermission(
        callback: DefaultObserver<BaseApiResponse>,
        token: String,
        chatId: Long,
        request: LocationPermissionRequest
    )
}
