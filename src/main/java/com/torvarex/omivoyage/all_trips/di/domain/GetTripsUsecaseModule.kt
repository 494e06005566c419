/*
 * Dagger module that supplies GetTripsUsecaseImpl as the GetTripsUsecase; under @Singleton each
 * component creates it once and then reuses it.
 */
package com.torvarex.omivoyage.all_trips.di.domain

import com.torvarex.domain.use_cases.trips.GetTripsUsecase
import com.torvarex.domain.use_cases.trips.GetTripsUsecaseImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class GetTripsUsecaseModule {

    @Provides
    @Singleton
    fun provideGetTripsUsecase(): GetTripsUsecase {
        return GetTripsUsecaseImpl()
    }
}
