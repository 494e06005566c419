package com.torvarex.domain.use_cases.sign_up

import com.torvarex.entities.sign_up.SignUpResponse
import com.torvarex.entities.sign_up.VkSignUpRequest

import io.reactivex.Observable

interface VkSignupUsecase {
    /**
     * request may be null and is forwarded as is.
     */
    fun signIn(request: VkSignUpRequest?): Observable<SignUpResponse>
}
