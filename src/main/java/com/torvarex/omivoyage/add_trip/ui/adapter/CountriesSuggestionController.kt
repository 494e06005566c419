package com.torvarex.omivoyage.add_trip.ui.adapter

import android.widget.AutoCompleteTextView

import com.torvarex.entities.trip.SearchPlaceRequest
import com.torvarex.entities.trip.TripFilter
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.utils.views.afterTextChanged

class CountriesSuggestionController(private val textView: AutoCompleteTextView,private var adapter: CountriesAdapter?,val token: String)
{
    private var filter:TripFilter ?= null
    private var suggestionController: CitySuggestionController ?= null

    fun getAdapter():CountriesAdapter ?=adapter

    fun setAdapter(countriesAdapter: CountriesAdapter?)
    {
        this.adapter = countriesAdapter
    }

    fun citiesSuggestions(controller: CitySuggestionController):CountriesSuggestionController
    {
        this.suggestionController = controller
        return this
    }

    fun filter(filter: TripFilter): CountriesSuggestionController {
        this.filter = filter
        return this
    }

    fun init():CountriesSuggestionController
    {
        // Builds a new adapter with an empty list each time, replacing any adapter passed to the
        // constructor or to setAdapter.
        adapter =
            CountriesAdapter(
                textView.context,
                R.layout.row_city_suggestion, ArrayList()
            )

        // Every edit sends the whole current text as a new country query.
        textView.afterTextChanged { _, position ->
            val req = SearchPlaceRequest(textView.text.toString())
            adapter?.presenter?.getCountrySuggestions(token,req)
            // Text no longer matches a picked country: reset and lock the city field
            if (position<=-1) {
                suggestionController?.countrySuggestionId = null
                suggestionController?.textView?.isEnabled = false
            }
            // The filter's country is cleared only when both a filter and a city controller were
            // set. isDeparture decides whether the From or To side is cleared.
            if(filter != null && suggestionController != null) {
                if (suggestionController?.isDeparture!!) {
                    filter?.placeFilter?.countryIdFrom = null
                }
                else filter?.placeFilter?.countryIdTo = null
            }
        }

        textView.setAdapter(adapter)

        // Picking a country unlocks and focuses the city field and, when both a filter and a city
        // controller were set, stores the id on the filter side chosen by isDeparture, after the
        // name is written into the field; the dropdown then closes.
        adapter?.onItemClick = {
            // The name goes in first: its text watchers clear the country id, which is then set.
            textView.setText(it.country)
            suggestionController?.apply {
                    countrySuggestionId = it.countryId
                    textView.isEnabled =true
                    textView.requestFocus()
                }
                if(filter != null && suggestionController != null) {
                    if (suggestionController?.isDeparture!!) {
                        filter?.placeFilter?.countryIdFrom = it.countryId
                    }
                    else filter?.placeFilter?.countryIdTo = it.countryId
                }
                textView.dismissDropDown()
        }

        return this
    }

}
