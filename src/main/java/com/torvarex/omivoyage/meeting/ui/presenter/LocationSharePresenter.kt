/*
 * Contract for fetching the position shared in a chat and sending a MeetingPosition. Each
 * direction has its own success and error callback, and implementations drive a LocationShareView.
 */
package com.torvarex.omivoyage.meeting.ui.presenter

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.meeting.MeetingPosition
import com.torvarex.entities.meeting.MeetingPositionResponse
import com.torvarex.omivoyage.base.DisposablePresenter

interface LocationSharePresenter : DisposablePresenter<LocationShareView> {

    fun getLocation(token: String, chatId: Long)

    fun sendLocation(token: String, position: MeetingPosition)

    fun onGetLocationError(message: String?)

    fun onSendLocationError(message: String?)

    fun onSentMyLocation(response: BaseApiResponse)

    fun onGettingLocation(response: MeetingPositionResponse)
}
