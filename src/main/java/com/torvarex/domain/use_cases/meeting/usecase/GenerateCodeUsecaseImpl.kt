/*
 * Implements GenerateCodeUsecase as a pass-through to MeetingRepository.generateConfirmationCode,
 * with the repository injected by a component built for each instance.
 */
package com.torvarex.domain.use_cases.meeting.usecase

import com.torvarex.data.repository.meeting.MeetingRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.meeting.di.DaggerMeetingDataComponent
import com.torvarex.domain.use_cases.meeting.di.MeetingDataModule
import com.torvarex.entities.profile.ConfirmationCodeResponse

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class GenerateCodeUsecaseImpl : BaseUseCase(), GenerateCodeUsecase {

    @Inject
    lateinit var meetingRepository: MeetingRepository

    /**
     * Injection happens here so meetingRepository is ready before getCode; reading the field
     * before injection would throw UninitializedPropertyAccessException.
     */
    init {
        DaggerMeetingDataComponent.builder().meetingDataModule(MeetingDataModule()).build().inject(this)
    }

    override fun getCode(
        callback: DefaultObserver<ConfirmationCodeResponse>,
        token: String,
        chatId: Long
    ) {
        meetingRepository.generateConfirmationCode(callback, token, chatId)
    }
}
