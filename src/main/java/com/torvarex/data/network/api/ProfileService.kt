/*
 * Declares Retrofit endpoints for user profiles: fetching a profile and badges, logging out,
 * editing fields or the photo, paging and posting comments, and registering a push token. Every
 * call sends the session token in a "token" header and returns an Observable that only requests on
 * subscription.
 */
package com.torvarex.data.network.api

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.meeting.CommentsResponse
import com.torvarex.entities.meeting.PostCommentRequest
import com.torvarex.entities.profile.BadgesResponse
import com.torvarex.entities.profile.EditProfileRequest
import com.torvarex.entities.profile.ProfileResponse
import com.torvarex.entities.profile.PushTokenRequest

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ProfileService {

    /**
     * Any user's profile can be fetched by id; the token identifies the caller, not the profile.
     */
    @GET("user/{userId}")
    fun getProfileInfo(
        @Header("token") token: String,
        @Path("userId") userId: Long
    ): Observable<ProfileResponse>

    @GET("user/badges")
    fun getBadgesInfo(
        @Header("token") token: String
    ): Observable<BadgesResponse>

    @POST("user/logout")
    fun logout(
        @Header("token") token: String
    ): Observable<BaseApiResponse>

    @POST("user/edit")
    fun editProfile(
        @Header("token") token: String,
        @Body request: EditProfileRequest
    ): Observable<BaseApiResponse>

    /**
     * Takes a prebuilt MultipartBody.Part, as ConfirmationService.requestPassportConfirmation
     * does, so the part needs its own name and filename.
     */
    @Multipart
    @POST("user/edit/photo")
    fun editProfileImage(
        @Header("token") token: String, @Part img: MultipartBody.Part
    ): Observable<BaseApiResponse>

    /**
     * Pages comments about a user; for example, user 7, start 0 and count 20 request
     * user/comments/7/0/20.
     */
    @GET("user/comments/{userId}/{start}/{count}")
    fun getComments(
        @Header("token") token: String,
        @Path("userId") userId: Long,
        @Path("start") start: Int,
        @Path("count") count: Int
    ): Observable<CommentsResponse>

    @POST("user/comment")
    fun postComment(
        @Header("token") token: String, @Body request: PostCommentRequest
    ): Observable<BaseApiResponse>

    /**
     * Posts the device push token in the body, tied to the session given by the header.
     */
    @POST("push")
    fun sendPushToken(
        @Header("token") token: String, @Body request: PushTokenRequest
    ): Observable<BaseApiResponse>

}
