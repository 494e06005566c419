/*
 * Contract for fetching city suggestions for a search entry and token, with view attachment and
 * disposal from DisposablePresenter.
 */
package com.torvarex.omivoyage.add_trip.ui.presenter

import com.torvarex.entities.trip.CitySuggestionResponse
import com.torvarex.entities.trip.SearchPlaceRequest
import com.torvarex.omivoyage.base.DisposablePresenter

interface CitySuggestionsPresenter:DisposablePresenter<CitySuggestionsView>
{
    fun getSuggestions(token: String, searchEntry: SearchPlaceRequest)
    fun onGettingSuggestions(response: CitySuggestionResponse)
    fun onError(message: String?)
}
