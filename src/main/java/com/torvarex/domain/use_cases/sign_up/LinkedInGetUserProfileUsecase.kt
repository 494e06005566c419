/*
 * Declares a lookup that turns a code and redirect URI into a LinkedSignupRequest, returned as an
 * Observable rather than pushed to an observer.
 */
package com.torvarex.domain.use_cases.sign_up

import com.torvarex.entities.sign_up.LinkedSignupRequest

import io.reactivex.Observable

interface LinkedInGetUserProfileUsecase {
    fun getUserInfo(code: String, redirectUri: String): Observable<LinkedSignupRequest>
}
