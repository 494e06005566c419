/*
 * Passes a city search straight to the injected TripsRepository without checking or changing the
 * query, so an empty or blank entry reaches the repository as it is. The repository is injected in
 * the constructor from a component built for each instance, and that component must be initialized
 * before the init block runs.
 */
package com.torvarex.domain.use_cases.trips

import com.torvarex.data.repository.trips.TripsRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.trips.di.DaggerTripsRepositoryComponent
import com.torvarex.domain.use_cases.trips.di.TripsRepositoryComponent
import com.torvarex.domain.use_cases.trips.di.TripsRepositoryModule
import com.torvarex.entities.trip.CitySuggestionResponse
import com.torvarex.entities.trip.SearchPlaceRequest

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class GetCitySuggestionsUsecaseImpl: BaseUseCase(), GetCitySuggestionsUsecase {

    @Inject
    lateinit var repository: TripsRepository
    private val repositoryComponent: TripsRepositoryComponent = DaggerTripsRepositoryComponent.builder()
        .tripsRepositoryModule(TripsRepositoryModule())
        .build()

    init {
        repositoryComponent.inject(this)
    }

    override fun getCitySuggestions(callback: DefaultObserver<CitySuggestionResponse>, token: String, searchEntry: SearchPlaceRequest) {
        repository.getCitySuggestions(callback, token, searchEntry)
    }

}
