/*
 * Contract for requesting country suggestions with a token and search entry.
 * CountriesSuggestionController calls getCountrySuggestions on every text change through its
 * adapter's presenter.
 */
package com.torvarex.omivoyage.add_trip.ui.presenter

import com.torvarex.entities.trip.CountrySuggestionResponse
import com.torvarex.entities.trip.SearchPlaceRequest
import com.torvarex.omivoyage.base.DisposablePresenter

interface CountrySuggestionsPresenter:DisposablePresenter<CountrySuggestionView>
{
    fun getCountrySuggestions(token: String, searchEntry: SearchPlaceRequest)
    fun onError(message: String?)
    fun onGettingSuggestions(response: CountrySuggestionResponse)
}
