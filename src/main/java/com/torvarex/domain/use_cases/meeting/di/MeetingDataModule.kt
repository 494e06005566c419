/*
 * Provides MeetingRepository as a MeetingRepositoryImpl; with @Singleton, each component builds it
 * on first request and reuses it afterwards.
 */
package com.torvarex.domain.use_cases.meeting.di

import com.torvarex.data.repository.meeting.MeetingRepository
import com.torvarex.data.repository.meeting.MeetingRepositoryImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class MeetingDataModule {

    @Singleton
    @Provides
    fun provideRepository(): MeetingRepository {
        return MeetingRepositoryImpl()
    }
}
