/*
 * Declares loading a WeChat user profile from the parameters of a token request.
 */
package com.torvarex.domain.use_cases.sign_up

import com.torvarex.entities.sign_up.WeChatProfileResponse

import io.reactivex.Observable

interface WeChatGetUserProfileUsecase {

    fun getUserProfile(tokenParams: Map<String, String>): Observable<WeChatProfileResponse>

}
