/*
 * Contract for both directions of meeting location sharing: getPosition fetches a
 * MeetingPositionResponse for a chat, and sendPosition submits a MeetingPosition, each answering
 * through an observer.
 */
package com.torvarex.domain.use_cases.meeting.usecase

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.meeting.MeetingPosition
import com.torvarex.entities.meeting.MeetingPositionResponse

import io.reactivex.observers.DefaultObserver

interface LocationShareUsecase {

    fun getPosition(
        callback: DefaultObserver<MeetingPositionResponse>,
        token: String,
        chatId: Long
    )

    fun sendPosition(
        callback: DefaultObserver<BaseApiResponse>,
        token: String,
        position: MeetingPosition
    )
}
