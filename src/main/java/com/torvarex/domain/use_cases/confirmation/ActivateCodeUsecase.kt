/*
 * Contract for submitting a numeric code with a token, with the result delivered through an
 * observer.
 */
package com.torvarex.domain.use_cases.confirmation

import com.torvarex.entities.base.BaseApiResponse

import io.reactivex.observers.DefaultObserver

interface ActivateCodeUsecase {
    fun activateCode(callback: DefaultObserver<BaseApiResponse>, token: String, code: Int)
}
