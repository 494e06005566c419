/*
 * Contract for sending an image as a multipart part with a token, reporting the outcome to an
 * observer.
 */
package com.torvarex.domain.use_cases.confirmation

import com.torvarex.entities.base.BaseApiResponse

import io.reactivex.observers.DefaultObserver

import okhttp3.MultipartBody

interface PassportConfirmationUsecase {
    fun requestConfirmation(callback: DefaultObserver<BaseApiResponse>, token: String, img: MultipartBody.Part)
}
