package com.torvarex.omivoyage.add_trip.ui.presenter

import com.torvarex.entities.trip.CountrySuggestion

/**
 * Country suggestion screen callbacks: toggle progress, show a new suggestion list, or show an
 * error message.
 */
interface CountrySuggestionView
{
    fun showCountryProgress()
    fun hideCountryProgress()
    fun updateCountryList(list: List<CountrySuggestion>)
    fun showCountrySuggestionError(message: String?)
}
