/*
 * Declares the confirmation calls for a phone code, an email code and a passport image. The phone
 * and passport methods report through a DefaultObserver passed in, while the email methods return
 * an Observable for the caller to subscribe.
 */
package com.torvarex.data.repository.confirmation

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.profile.ConfirmationCodeResponse
import com.torvarex.entities.profile.EmailConfirmationCodeResponse

import io.reactivex.Observable
import io.reactivex.observers.DefaultObserver

import okhttp3.MultipartBody

interface ConfirmationRepository {
    fun getPhoneCode(callback: DefaultObserver<ConfirmationCodeResponse>, token: String)
    fun activateNumber(callback: DefaultObserver<BaseApiResponse>, token: String, code:Int)
    /**
     * Returns without subscribing, so the caller must subscribe for anything to reach it.
     */
    fun getEmailCode(email:String):Observable<EmailConfirmationCodeResponse>
    fun activateCode(email:String, code:Int):Observable<BaseApiResponse>
    fun sendPassportRequest(callback: DefaultObserver<BaseApiResponse>, token: String, img:MultipartBody.Part)
}
