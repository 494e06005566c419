/*
 * Dagger module binding the add-trip and city-suggestion use-case interfaces to their default
 * implementations, each created with no arguments.
 */
package com.torvarex.omivoyage.add_trip.di.domain

import com.torvarex.domain.use_cases.trips.AddTripUsecase
import com.torvarex.domain.use_cases.trips.AddTripUsecaseImpl
import com.torvarex.domain.use_cases.trips.GetCitySuggestionsUsecase
import com.torvarex.domain.use_cases.trips.GetCitySuggestionsUsecaseImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AddTripUsecaseModule{
    /**
     * Singleton scope gives one instance per component, so presenters injected from the same
     * component share it.
     */
    @Singleton
    @Provides
    fun provideAddUsecase():AddTripUsecase{
        return AddTripUsecaseImpl()
    }

    @Provides
    @Singleton fun provideCitySuggestionUsecase() : GetCitySuggestionsUsecase{
        return GetCitySuggestionsUsecaseImpl()
    }
}
