/*
 * Builds the Dagger graph that fills trips use cases with a repository from TripsRepositoryModule.
 * A use case gets its injected members only after it is passed to the matching inject overload.
 */
package com.torvarex.domain.use_cases.trips.di

import com.torvarex.domain.use_cases.trips.AddTripUsecaseImpl
import com.torvarex.domain.use_cases.trips.DeleteTripUsecaseImpl
import com.torvarex.domain.use_cases.trips.GetCitySuggestionsUsecaseImpl
import com.torvarex.domain.use_cases.trips.GetCountrySuggestionsUsecaseImpl
import com.torvarex.domain.use_cases.trips.GetMyTripsUsecaseImpl
import com.torvarex.domain.use_cases.trips.GetTripsDetailsUsecaseImpl
import com.torvarex.domain.use_cases.trips.GetTripsUsecaseImpl

import dagger.Component

import javax.inject.Singleton

/**
 * Singleton scope matches the provider's scope, so one component instance hands the same
 * repository to every use case it injects.
 */
@Component(modules = [TripsRepositoryModule::class])
@Singleton
interface TripsRepositoryComponent {
    fun inject(useCase: AddTripUsecaseImpl)
    fun inject(useCase: DeleteTripUsecaseImpl)
    fun inject(useCase: GetTripsUsecaseImpl)
    fun inject(useCase: GetCitySuggestionsUsecaseImpl)
    fun inject(useCase: GetCountrySuggestionsUsecaseImpl)
    fun inject(useCase: GetMyTripsUsecaseImpl)
    fun inject(useCase: GetTripsDetailsUsecaseImpl)
}
