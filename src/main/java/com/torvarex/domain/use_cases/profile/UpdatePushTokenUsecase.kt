/*
 * Declares sending a push token request alongside a separate token string, with the response going
 * to the observer.
 */
package com.torvarex.domain.use_cases.profile

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.profile.PushTokenRequest

import io.reactivex.observers.DefaultObserver

interface UpdatePushTokenUsecase {

    fun updateToken(callback: DefaultObserver<BaseApiResponse>, token: String, request: PushTokenRequest)

}
