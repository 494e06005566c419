/*
 * Declares two Retrofit GET calls against the WeChat base URL, each sending its parameters as a
 * query map and emitting the parsed JSON body as an RxJava Observable.
 */
package com.torvarex.data.network.api.wechat

import com.torvarex.entities.sign_up.WeChatProfileResponse
import com.torvarex.entities.sign_up.WeChatTokenResponse

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface WeChatService {

    /** Takes appid, secret, code and grant_type. */
    @GET("sns/oauth2/access_token")
    fun getToken(@QueryMap params: Map<String, String>): Observable<WeChatTokenResponse>

    /** Takes access_token, openid and lang. */
    @GET("sns/userinfo")
    fun getUserProfile(@QueryMap params: Map<String, String>): Observable<WeChatProfileResponse>
}
