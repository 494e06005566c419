package com.torvarex.omivoyage.add_trip.ui.presenter

import com.torvarex.entities.trip.CitySuggestion

/**
 * Receives a city suggestion list or an error message from the city suggestions presenter.
 */
interface CitySuggestionsView
{
    fun updateSuggestions(list: List<CitySuggestion>)
    fun showSuggestionsError(message: String?)
}
