/*
 * Declares backend sign-in calls for Facebook, LinkedIn, Google, VKontakte and WeChat, plus a
 * stats fetch. Two styles mix: callback methods subscribe the given DefaultObserver and return
 * nothing, while Observable-returning methods leave subscription to the caller. LinkedIn is
 * offered in both forms.
 */
package com.torvarex.data.repository.sign_up

import com.torvarex.entities.sign_up.FacebookSignUpRequest
import com.torvarex.entities.sign_up.GoogleSignupRequest
import com.torvarex.entities.sign_up.LinkedSignupRequest
import com.torvarex.entities.sign_up.SignUpResponse
import com.torvarex.entities.sign_up.TripsUsersCountResponse
import com.torvarex.entities.sign_up.VkSignUpRequest
import com.torvarex.entities.sign_up.WeChatSignupRequest

import io.reactivex.Observable
import io.reactivex.observers.DefaultObserver

interface SignUpRepository {

    fun signInWithFacebook(callback: DefaultObserver<SignUpResponse>, request: FacebookSignUpRequest)

    fun signInWithLinkedIn(callback: DefaultObserver<SignUpResponse>, request: LinkedSignupRequest)

    fun signInWithLinkedIn(request : LinkedSignupRequest) : Observable<SignUpResponse>

    fun signInWithGoogle(callback: DefaultObserver<SignUpResponse>, request: GoogleSignupRequest)

    /**
     * The request is nullable here and for WeChat, unlike the callback-style methods.
     */
    fun signInWithVkontakte(request: VkSignUpRequest?): Observable<SignUpResponse>

    fun signInWithWeChat(request: WeChatSignupRequest?) : Observable<SignUpResponse>

    fun getStats(callback: DefaultObserver<TripsUsersCountResponse>)

}
