/*
 * Binds each trip-detail use case interface to its concrete class for TripDetailsUsecaseComponent.
 * Every provider is @Singleton, so within one built component each implementation is created on
 * its first request and reused after that.
 */
package com.torvarex.omivoyage.trip_details.di.domain

import com.torvarex.domain.use_cases.requests.ChangeRequestStatusUsecase
import com.torvarex.domain.use_cases.requests.ChangeRequestsStatusUsecaseImpl
import com.torvarex.domain.use_cases.requests.GetRequestsListUsecase
import com.torvarex.domain.use_cases.requests.GetRequestsListUsecaseImpl
import com.torvarex.domain.use_cases.requests.TripRequestUsecase
import com.torvarex.domain.use_cases.requests.TripRequestUsecaseImpl
import com.torvarex.domain.use_cases.trips.DeleteTripUsecase
import com.torvarex.domain.use_cases.trips.DeleteTripUsecaseImpl
import com.torvarex.domain.use_cases.trips.GetTripDetailsUsecase
import com.torvarex.domain.use_cases.trips.GetTripsDetailsUsecaseImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class TripDetailsUsecaseModule {

    /**
     * Each implementation is built with no constructor arguments, so none of them gets
     * dependencies from this graph.
     */
    @Provides
    @Singleton
    fun provideGetTripDetailsUsecase(): GetTripDetailsUsecase = GetTripsDetailsUsecaseImpl()

    @Provides
    @Singleton
    fun provideMakeTripRequestUsecase(): TripRequestUsecase = TripRequestUsecaseImpl()

    @Provides
    @Singleton
    fun provideGetRequestsUsecase(): GetRequestsListUsecase = GetRequestsListUsecaseImpl()

    @Provides
    @Singleton
    fun provideChangeStatusUsecase(): ChangeRequestStatusUsecase = ChangeRequestsStatusUsecaseImpl()

    /**
     * Dagger keys each binding by its return type, so returning the concrete class would break
     * injection of fields declared with the interface type.
     */
    @Provides
    @Singleton
    fun provideDeleteTripUsecase(): DeleteTripUsecase = DeleteTripUsecaseImpl()

}
