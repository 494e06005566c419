/*
 * Declares the photo-upload presenter contract: a multipart image is sent with a token, and then
 * either the response or an error is reported.
 */
package com.torvarex.omivoyage.profile.ui.presenter

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.omivoyage.base.DisposablePresenter
import okhttp3.MultipartBody

interface EditPhotoPresenter : DisposablePresenter<EditPhotoView> {

    fun editPhoto(token : String, img: MultipartBody.Part)
    fun onEdited(response: BaseApiResponse)
    fun onError()
}
