/*
 * Contract for country suggestions for a SearchPlaceRequest and a token, with results or errors
 * returned through the observer.
 */
package com.torvarex.domain.use_cases.trips

import com.torvarex.entities.trip.CountrySuggestionResponse
import com.torvarex.entities.trip.SearchPlaceRequest

import io.reactivex.observers.DefaultObserver

interface GetCountrySuggestionsUsecase {
    fun getCountrySuggestions(callback: DefaultObserver<CountrySuggestionResponse>, token: String, searchEntry: SearchPlaceRequest)
}
