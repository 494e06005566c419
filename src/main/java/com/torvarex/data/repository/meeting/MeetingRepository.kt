/*
 * Declares the meeting calls: reading and sending a position, changing location sharing for a
 * chat, generating and approving an exchange code, and paying. Each method returns nothing, and
 * its result or error arrives only through the DefaultObserver passed in.
 */
package com.torvarex.data.repository.meeting

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.meeting.ApproveCodeRequest
import com.torvarex.entities.meeting.ChatIdRequest
import com.torvarex.entities.meeting.LocationPermissionRequest
import com.torvarex.entities.meeting.MeetingPosition
import com.torvarex.entities.meeting.MeetingPositionResponse
import com.torvarex.entities.profile.ConfirmationCodeResponse

import io.reactivex.observers.DefaultObserver

interface MeetingRepository {
    fun getPosition(callback: DefaultObserver<MeetingPositionResponse>, token: String, chatId: Long)
    fun sendPosition(callback: DefaultObserver<BaseApiResponse>, token: String, position: MeetingPosition)
    fun changeLocationPermission(callback: DefaultObserver<BaseApiResponse>, token: String, chatId: Long, request: LocationPermissionRequest)
    /**
     * Uses ConfirmationCodeResponse from the profile package as its result type.
     */
    fun generateConfirmationCode(callback: DefaultObserver<ConfirmationCodeResponse>, token: String, chatId: Long)
    fun approveExchangeCode(callback: DefaultObserver<BaseApiResponse>, token: String, request: ApproveCodeRequest)
    /**
     * Takes the chat inside a ChatIdRequest body rather than as a chatId argument.
     */
    fun pay(callback: DefaultObserver<BaseApiResponse>, token: String, request: ChatIdRequest)
}
