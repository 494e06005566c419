/*
 * Binds the TripsRepository interface to TripsRepositoryImpl for the trips component.
 */
package com.torvarex.domain.use_cases.trips.di

import com.torvarex.data.repository.trips.TripsRepository
import com.torvarex.data.repository.trips.TripsRepositoryImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class TripsRepositoryModule {

    /**
     * Built once per component instance, then reused.
     */
    @Singleton
    @Provides
    fun provideTripsRepository(): TripsRepository = TripsRepositoryImpl()
}
