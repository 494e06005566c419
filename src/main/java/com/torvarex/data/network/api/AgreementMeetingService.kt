/*
 * Declares Retrofit endpoints for the meeting and agreement stage of a trip chat: posting and
 * reading positions, switching location sharing, getting and approving a code, and marking
 * payment. Each call sends the session token in a "token" header and returns a cold Observable, so
 * no request goes out until something subscribes.
 */
package com.torvarex.data.network.api

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.meeting.ApproveCodeRequest
import com.torvarex.entities.meeting.ChatIdRequest
import com.torvarex.entities.meeting.LocationPermissionRequest
import com.torvarex.entities.meeting.MeetingPosition
import com.torvarex.entities.meeting.MeetingPositionResponse
import com.torvarex.entities.profile.ConfirmationCodeResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface AgreementMeetingService {

    @POST("meeting")
    fun sendLocation(
        @Header("token") token: String, @Body position: MeetingPosition
    ): Observable<BaseApiResponse>

    /**
     * Reuses the chat-details route from ChatService.getChatDetails with a /location suffix, so
     * the chat id fills the same slot.
     */
    @POST("trip/chat/details/{chatId}/location")
    fun changeShareLocationPermission(
        @Header("token") token: String, @Path("chatId") chatId: Long, @Body request : LocationPermissionRequest
    ): Observable<BaseApiResponse>

    @GET("meeting/{chatId}")
    fun getPosition(
        @Header("token") token: String, @Path("chatId") chatId: Long
    ): Observable<MeetingPositionResponse>

    @GET("trip/agreement/approve/code/{chatId}")
    fun generateCode(
        @Header("token") token: String, @Path("chatId") chatId: Long
    ): Observable<ConfirmationCodeResponse>

    /**
     * Posts to the same URL as ChatService.approvePrice but with an ApproveCodeRequest body;
     * Retrofit serializes whichever object is passed.
     */
    @POST("trip/agreement/approve")
    fun approveCode(
        @Header("token") token: String, @Body request: ApproveCodeRequest
    ): Observable<BaseApiResponse>

    @POST("trip/agreement/paid")
    fun pay(
        @Header("token") token: String, @Body request: ChatIdRequest
    ): Observable<BaseApiResponse>

}
