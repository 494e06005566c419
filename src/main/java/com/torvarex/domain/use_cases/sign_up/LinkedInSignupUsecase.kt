/*
 * Declares LinkedIn sign-in in two forms: one pushes the result into a supplied observer, the
 * other returns an Observable.
 */
package com.torvarex.domain.use_cases.sign_up

import com.torvarex.entities.sign_up.LinkedSignupRequest
import com.torvarex.entities.sign_up.SignUpResponse

import io.reactivex.Observable
import io.reactivex.observers.DefaultObserver

interface LinkedInSignupUsecase {

    fun signIn(callback: DefaultObserver<SignUpResponse>, request: LinkedSignupRequest)

    fun signIn(request: LinkedSignupRequest): Observable<SignUpResponse>
}
