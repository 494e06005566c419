/*
 * Declares the Retrofit calls used before a session exists: public trip and user stats, and a
 * login per social provider. None of them sends a token header. Each login posts a
 * provider-specific request object, and all of them decode into the same SignUpResponse, so
 * downstream handling does not depend on the provider.
 */
package com.torvarex.data.network.api

import com.torvarex.entities.sign_up.FacebookSignUpRequest
import com.torvarex.entities.sign_up.GoogleSignupRequest
import com.torvarex.entities.sign_up.LinkedSignupRequest
import com.torvarex.entities.sign_up.SignUpResponse
import com.torvarex.entities.sign_up.TripsUsersCountResponse
import com.torvarex.entities.sign_up.VkSignUpRequest
import com.torvarex.entities.sign_up.WeChatSignupRequest

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AuthService {

    /**
     * The only call here that is a GET and sends no request body.
     */
    @GET("stats")
    fun getStats(): Observable<TripsUsersCountResponse>

    @POST("user/login/google")
    fun signInGoogle(@Body request: GoogleSignupRequest): Observable<SignUpResponse>

    @POST("user/login/facebook")
    fun signInFacebook(@Body request: FacebookSignUpRequest): Observable<SignUpResponse>

    @POST("user/login/vk")
    fun signInWithVkontakte(@Body request: VkSignUpRequest?): Observable<SignUpResponse>

    @POST("user/login/linkedin")
    fun signInLinked(@Body request: LinkedSignupRequest): Observable<SignUpResponse>

    @POST("user/login/wchat")
    fun signInWeChat(@Body request: WeChatSignupRequest?): Observable<SignUpResponse>

}
