/*
 * Implements ApproveExchangeUsecase by handing each call straight to MeetingRepository, which it
 * receives through its own Dagger component at construction.
 */
package com.torvarex.domain.use_cases.meeting.usecase

import com.torvarex.data.repository.meeting.MeetingRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.meeting.di.DaggerMeetingDataComponent
import com.torvarex.domain.use_cases.meeting.di.MeetingDataModule
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.meeting.ApproveCodeRequest

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class ApproveExchangeUsecaseImpl : BaseUseCase(), ApproveExchangeUsecase {

    @Inject
    lateinit var meetingRepository: MeetingRepository

    /**
     * Runs in the constructor, so the lateinit field is set before approvePrice can be called;
     * each instance builds a new component and therefore gets its own repository.
     */
    init {
        DaggerMeetingDataComponent.builder().meetingDataModule(MeetingDataModule()).build().inject(this)
    }

    override fun approvePrice(
        callback: DefaultObserver<BaseApiResponse>,
        token: String,
        request: ApproveCodeRequest
    ) {
        meetingRepository.approveExchangeCode(callback, token, request)
    }
}
