/*
 * Declares a sign-in from Facebook account data, with the SignUpResponse delivered to the given
 * observer.
 */
package com.torvarex.domain.use_cases.sign_up

import com.torvarex.entities.sign_up.FacebookSignUpRequest
import com.torvarex.entities.sign_up.SignUpResponse

import io.reactivex.observers.DefaultObserver

interface FacebookSignupUseCase{
    fun signIn(callback: DefaultObserver<SignUpResponse>, request: FacebookSignUpRequest)
}
