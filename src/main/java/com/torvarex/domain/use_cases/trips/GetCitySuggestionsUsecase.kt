/*
 * Contract for fetching city suggestions for a SearchPlaceRequest and a token. Results and errors
 * arrive at the given observer.
 */
package com.torvarex.domain.use_cases.trips

import com.torvarex.entities.trip.CitySuggestionResponse
import com.torvarex.entities.trip.SearchPlaceRequest

import io.reactivex.observers.DefaultObserver

interface GetCitySuggestionsUsecase {

    fun getCitySuggestions(callback: DefaultObserver<CitySuggestionResponse>, token: String, searchEntry: SearchPlaceRequest)

}
