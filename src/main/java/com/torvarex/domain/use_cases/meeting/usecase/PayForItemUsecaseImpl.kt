/*
 * Implements PayForItemUsecase by forwarding the callback, token and request to
 * MeetingRepository.pay without checks or changes.
 */
package com.torvarex.domain.use_cases.meeting.usecase

import com.torvarex.data.repository.meeting.MeetingRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.meeting.di.DaggerMeetingDataComponent
import com.torvarex.domain.use_cases.meeting.di.MeetingDataModule
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.meeting.ChatIdRequest

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class PayForItemUsecaseImpl : BaseUseCase(), PayForItemUsecase {

    @Inject
    lateinit var meetingRepository: MeetingRepository

    /**
     * Injection in the constructor ensures meetingRepository is set before pay; each instance gets
     * a repository from its own newly built MeetingDataComponent.
     */
    init {
        DaggerMeetingDataComponent.builder().meetingDataModule(MeetingDataModule()).build().inject(this)
    }

    override fun pay(callback: DefaultObserver<BaseApiResponse>, token: String, request: ChatIdRequest) {
        meetingRepository.pay(callback, token, request)
    }
}
