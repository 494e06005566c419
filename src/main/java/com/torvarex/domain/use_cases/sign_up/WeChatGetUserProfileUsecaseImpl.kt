/*
 * Loads a WeChat profile with two chained requests. tokenParams fetch a token, and its access
 * token and open id then query the user info. The second request starts only after the first one
 * emits.
 */
package com.torvarex.domain.use_cases.sign_up

import com.torvarex.data.defaultObservable
import com.torvarex.data.repository.sign_up.WeChatApiRepositoryImpl
import com.torvarex.entities.sign_up.WeChatProfileResponse

import io.reactivex.Observable

class WeChatGetUserProfileUsecaseImpl : WeChatGetUserProfileUsecase {

    val repository = WeChatApiRepositoryImpl()

    override fun getUserProfile(tokenParams: Map<String, String>): Observable<WeChatProfileResponse> {

        return repository.getToken(tokenParams)
                .flatMap {
                    val params = hashMapOf<String, String>()
                    params["access_token"] = it.accessToken
                    params["openid"] = it.openId
                    // The language is fixed to English on every call.
                    params["lang"] = "en"

                    repository.getUserInfo(params)
                }.defaultObservable()
    }
}
