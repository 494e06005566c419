/*
 * Declares Retrofit endpoints for verifying a user: requesting and submitting a phone code,
 * uploading a passport image, and requesting and submitting an email code. Phone and passport
 * calls carry the session token header. The email calls send only a body.
 */
package com.torvarex.data.network.api

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.profile.ConfirmationCodeResponse
import com.torvarex.entities.profile.EmailActivationRequest
import com.torvarex.entities.profile.EmailCodeRequest
import com.torvarex.entities.profile.EmailConfirmationCodeResponse

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ConfirmationService {

    /**
     * The code is an Int written into the path, so 1234 becomes user/confirm/phone/1234, and a
     * code typed as 0042 is sent as 42.
     */
    @POST("user/confirm/phone/{value}")
    fun sendCode(
        @Header("token") token: String,
        @Path("value") code: Int
    ): Observable<BaseApiResponse>


    @POST("user/confirm/phone/request")
    fun requestCode(
        @Header("token") token: String
    ): Observable<ConfirmationCodeResponse>

    @Multipart
    @POST("user/confirm/passport/request")
    fun requestPassportConfirmation(
        @Header("token") token: String,
        @Part img: MultipartBody.Part
    ): Observable<BaseApiResponse>

    @POST("user/confirm/email/request")
    fun requestEmailCode(
        @Body email: EmailCodeRequest
    ): Observable<EmailConfirmationCodeResponse>

    @POST("user/confirm/email")
    fun sendEmailCode(
        @Body code: EmailActivationRequest
    ): Observable<BaseApiResponse>

}
