/*
 * Implements ChangePermissionUsecase, forwarding chatId, token and request unchanged to
 * MeetingRepository.changeLocationPermission; MeetingDataComponent declares an inject method for
 * this class.
 */
package com.torvarex.domain.use_cases.meeting.usecase

import com.torvarex.data.repository.meeting.MeetingRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.meeting.di.DaggerMeetingDataComponent
import com.torvarex.domain.use_cases.meeting.di.MeetingDataModule
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.meeting.LocationPermissionRequest

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class LocationPermissionUsecaseImpl : BaseUseCase(), ChangePermissionUsecase {

    @Inject
    lateinit var meetingRepository: MeetingRepository

    init {
        DaggerMeetingDataComponent.builder().meetingDataModule(MeetingDataModule()).build().inject(this)
    }

    override fun changeLocationPermission(
        callback: DefaultObserver<BaseApiResponse>,
        token: String,
        chatId: Long,
        request: LocationPermissionRequest
    ) {
        meetingRepository.changeLocationPermission(callback, token, chatId, request)
    }
}
