/*
 * Dagger component that injects the meeting repository into five meeting use case implementations
 * through MeetingDataModule.
 */
package com.torvarex.domain.use_cases.meeting.di

import com.torvarex.domain.use_cases.meeting.usecase.ApproveExchangeUsecaseImpl
import com.torvarex.domain.use_cases.meeting.usecase.GenerateCodeUsecaseImpl
import com.torvarex.domain.use_cases.meeting.usecase.LocationPermissionUsecaseImpl
import com.torvarex.domain.use_cases.meeting.usecase.LocationShareUsecaseImpl
import com.torvarex.domain.use_cases.meeting.usecase.PayForItemUsecaseImpl

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        MeetingDataModule::class
    ]
)
interface MeetingDataComponent {

    fun inject(usecase: PayForItemUsecaseImpl)

    fun inject(usecase: LocationShareUsecaseImpl)

    fun inject(usecase: GenerateCodeUsecaseImpl)

    fun inject(usecase: ApproveExchangeUsecaseImpl)

    fun inject(usecase: LocationPermissionUsecaseImpl)
}
