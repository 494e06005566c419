/*
 * Declares WeChat calls that take their parameters as a string map and return token and profile
 * responses as Observables.
 */
package com.torvarex.data.repository.sign_up

import com.torvarex.entities.sign_up.WeChatProfileResponse
import com.torvarex.entities.sign_up.WeChatTokenResponse

import io.reactivex.Observable

interface WeChatApiRepository {

    fun getToken(params: Map<String, String>): Observable<WeChatTokenResponse>

    fun getUserInfo(params: Map<String, String>): Observable<WeChatProfileResponse>

}
