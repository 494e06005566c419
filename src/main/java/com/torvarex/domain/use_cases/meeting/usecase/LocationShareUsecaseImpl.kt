/*
 * Implements LocationShareUsecase; both methods pass their arguments unchanged to one
 * MeetingRepository injected at construction, so callback timing and threading are whatever the
 * repository does.
 */
package com.torvarex.domain.use_cases.meeting.usecase

import com.torvarex.data.repository.meeting.MeetingRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.meeting.di.DaggerMeetingDataComponent
import com.torvarex.domain.use_cases.meeting.di.MeetingDataModule
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.meeting.MeetingPosition
import com.torvarex.entities.meeting.MeetingPositionResponse

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class LocationShareUsecaseImpl : BaseUseCase(), LocationShareUsecase {

    @Inject
    lateinit var meetingRepository: MeetingRepository

    /**
     * Builds a new component per instance and injects immediately, so meetingRepository is ready
     * before getPosition or sendPosition; two instances hold separate repositories.
     */
    init {
        DaggerMeetingDataComponent.builder().meetingDataModule(MeetingDataModule()).build().inject(this)
    }

    override fun getPosition(
        callback: DefaultObserver<MeetingPositionResponse>,
        token: String,
        chatId: Long
    ) {
        meetingRepository.getPosition(callback, token, chatId)
    }

    override fun sendPosition(
        callback: DefaultObserver<BaseApiResponse>,
        token: String,
        position: MeetingPosition
    ) {
        meetingRepository.sendPosition(callback, token, position)
    }
}
