/*
 * Email confirmation contract returning observables: one requests a code for an address, the other
 * submits that code back.
 */
package com.torvarex.domain.use_cases.confirmation

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.profile.EmailConfirmationCodeResponse

import io.reactivex.Observable

interface EmailConfirmationUsecase {
    fun activateCode(email: String, code: Int): Observable<BaseApiResponse>
    fun getCode(email: String): Observable<EmailConfirmationCodeResponse>
}
