/*
 * Declares logging out with a token; the response goes to the observer.
 */
package com.torvarex.domain.use_cases.profile

import com.torvarex.entities.base.BaseApiResponse

import io.reactivex.observers.DefaultObserver

interface LogoutUsecase {
    fun logout(callback: DefaultObserver<BaseApiResponse>, token: String)
}
