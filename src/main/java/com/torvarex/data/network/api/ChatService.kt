/*
 * Declares Retrofit endpoints for trip chats: listing chats, reading details and message pages,
 * polling for newer messages, marking messages read, sending text and making or approving price
 * offers. Every call carries the session token in a "token" header. Results come back as
 * Observables that fire only on subscription, and the plain actions return BaseApiResponse.
 */
package com.torvarex.data.network.api

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.chat.ApprovePriceRequest
import com.torvarex.entities.chat.ChatDetailsResponse
import com.torvarex.entities.chat.ChatMessageListResponse
import com.torvarex.entities.chat.ChatsListResponse
import com.torvarex.entities.chat.FetchMessagesRequest
import com.torvarex.entities.chat.MarkReadRequest
import com.torvarex.entities.chat.SendMessageRequest
import com.torvarex.entities.chat.SuggestPriceRequest

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface ChatService {

    /**
     * Start and count are placed into the URL as given; for example, start 20 and count 10 request
     * trip/chat/list/20/10.
     */
    @GET("trip/chat/list/{start}/{count}")
    fun getChats(
        @Header("token") token: String,
        @Path("start") start: Int,
        @Path("count") count: Int
    ): Observable<ChatsListResponse>

    @GET("trip/chat/details/{chatId}")
    fun getChatDetails(
        @Header("token") token: String, @Path("chatId") chatId: Long
    ): Observable<ChatDetailsResponse>

    /**
     * Pages one chat's messages the same way as getChats, with the chat id ahead of start and
     * count in the path.
     */
    @GET("trip/chat/{chatId}/messages/{start}/{count}")
    fun getChatMessages(
        @Header("token") token: String,
        @Path("chatId") chatId: Long,
        @Path("start") start: Int,
        @Path("count") count: Int
    ): Observable<ChatMessageListResponse>

    /**
     * Uses POST with a body in place of path paging, yet returns the same message list type as
     * getChatMessages.
     */
    @POST("trip/chat/update")
    fun fetchLastMessages(
        @Header("token") token: String, @Body request: FetchMessagesRequest
    ): Observable<ChatMessageListResponse>

    @POST("trip/chat/read")
    fun markAsRead(
        @Header("token") token: String, @Body request: MarkReadRequest
    ): Observable<BaseApiResponse>

    @POST("trip/chat/message")
    fun sendMessage(
        @Header("token") token: String, @Body request: SendMessageRequest
    ): Observable<BaseApiResponse>

    @POST("trip/chat/suggest")
    fun suggestPrice(
        @Header("token") token: String, @Body request: SuggestPriceRequest
    ): Observable<BaseApiResponse>

    /**
     * Shares its URL with AgreementMeetingService.approveCode; only the body type differs.
     */
    @POST("trip/agreement/approve")
    fun approvePrice(
        @Header("token") token: String, @Body request: ApprovePriceRequest
    ): Observable<BaseApiResponse>

}
