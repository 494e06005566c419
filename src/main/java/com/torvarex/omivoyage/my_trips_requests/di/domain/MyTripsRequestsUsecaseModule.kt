/*
 * Dagger module that binds each use-case interface to a new implementation; @Singleton makes each
 * one created once per component instance, not once per app.
 */
package com.torvarex.omivoyage.my_trips_requests.di.domain

import com.torvarex.domain.use_cases.requests.GetMyRequestsUsecase
import com.torvarex.domain.use_cases.requests.GetMyRequestsUsecaseImpl
import com.torvarex.domain.use_cases.trips.GetMyTripsUsecase
import com.torvarex.domain.use_cases.trips.GetMyTripsUsecaseImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class MyTripsRequestsUsecaseModule {

    @Provides
    @Singleton
    fun providesMyRequestsUsecase(): GetMyRequestsUsecase = GetMyRequestsUsecaseImpl()

    @Provides
    @Singleton
    fun providesMyTripsUsecase(): GetMyTripsUsecase = GetMyTripsUsecaseImpl()
}
