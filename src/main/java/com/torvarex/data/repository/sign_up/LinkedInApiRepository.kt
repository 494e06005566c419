/*
 * Declares LinkedIn calls returned as Observables: exchanging an authorization code and redirect
 * URI for an access token, and fetching profile and email as raw bodies.
 */
package com.torvarex.data.repository.sign_up

import com.torvarex.entities.sign_up.LinkedInAccessToken

import io.reactivex.Observable

import okhttp3.ResponseBody

interface LinkedInApiRepository {

    fun getAccessToken(code: String, redirectUri: String): Observable<LinkedInAccessToken>

    fun getUserProfile(accessToken: String): Observable<ResponseBody>

    fun getUserEmail(accessToken: String): Observable<ResponseBody>

}
