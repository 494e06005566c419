/*
 * Declares WeChat sign-in that takes a request, possibly null, and returns an Observable of
 * SignUpResponse.
 */
package com.torvarex.domain.use_cases.sign_up

import com.torvarex.entities.sign_up.SignUpResponse
import com.torvarex.entities.sign_up.WeChatSignupRequest

import io.reactivex.Observable

interface WeChatSignupUsecase {
    fun signIn(request: WeChatSignupRequest?): Observable<SignUpResponse>
}
