/*
 * Declares sending one multipart image part with a token; the outcome reaches the given observer.
 */
package com.torvarex.domain.use_cases.profile

import com.torvarex.entities.base.BaseApiResponse

import io.reactivex.observers.DefaultObserver

import okhttp3.MultipartBody

interface EditPhotoUsecase {
    fun editPhoto(callback: DefaultObserver<BaseApiResponse>, token: String, img: MultipartBody.Part)
}
