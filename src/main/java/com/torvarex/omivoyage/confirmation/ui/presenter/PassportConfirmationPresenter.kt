/*
 * Contract for uploading a passport image as a multipart part, together with a token, and
 * reporting the outcome.
 */
package com.torvarex.omivoyage.confirmation.ui.presenter

import com.torvarex.entities.base.BaseApiResponse

import okhttp3.MultipartBody

interface PassportConfirmationPresenter {

    fun request(token: String, img: MultipartBody.Part)

    fun onError(message: String)

    fun onPassportResponse(response: BaseApiResponse)
}
