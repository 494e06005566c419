package com.torvarex.data.network.api.linkedin

import com.torvarex.entities.sign_up.LinkedInAccessToken

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * One interface for two hosts: getAccessToken goes to the OAuth base URL, the other calls to the
 * API base URL.
 */
interface LinkedInService {

    @FormUrlEncoded
    @POST("accessToken")
    fun getAccessToken(@FieldMap params: Map<String, String>): Observable<LinkedInAccessToken>

    @GET("me?projection=(id,firstName,lastName,profilePicture(displayImage~:playableStreams))")
    fun getUserInfo(@Header("Authorization") accessToken: String): Observable<ResponseBody>

    @GET("emailAddress?q=members&projection=(elements*(handle~))")
    fun getUserEmail(@Header("Authorization") accessToken: String): Observable<ResponseBody>
}
