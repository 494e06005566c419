/*
 * Declares a sign-in from Google account data, with the SignUpResponse delivered to the given
 * observer.
 */
package com.torvarex.domain.use_cases.sign_up

import com.torvarex.entities.sign_up.GoogleSignupRequest
import com.torvarex.entities.sign_up.SignUpResponse

import io.reactivex.observers.DefaultObserver

interface GoogleSignUpUseCase {
    fun signIn(callback: DefaultObserver<SignUpResponse>,  request: GoogleSignupRequest)
}
