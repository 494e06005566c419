/*
 * Fetches country suggestions for a search entry and relays the outcome to an optional view.
 * getCountrySuggestions shows progress and hands a fresh observer to the use case. The observer
 * forwards each result or failure to onGettingSuggestions or onError only while view is non-null,
 * and both paths hide progress before showing data or an error.
 */
package com.torvarex.omivoyage.add_trip.ui.presenter

import android.content.Context

import com.torvarex.domain.use_cases.trips.GetCountrySuggestionsUsecaseImpl
import com.torvarex.entities.trip.CountrySuggestionResponse
import com.torvarex.entities.trip.SearchPlaceRequest
import com.torvarex.omivoyage.utils.data.BaseObserver

class CountrySuggestionsPresenterImpl(var context: Context, override var view: CountrySuggestionView?) : CountrySuggestionsPresenter {

    val usecase: GetCountrySuggestionsUsecaseImpl = GetCountrySuggestionsUsecaseImpl()

    override fun getCountrySuggestions(token: String, searchEntry: SearchPlaceRequest) {
        view?.showCountryProgress()
        usecase.getCountrySuggestions(CountrySuggestionObserver(context), token, searchEntry)
    }

    override fun onGettingSuggestions(response: CountrySuggestionResponse) {
        view?.hideCountryProgress()
        // A response marked unsuccessful shows its message as an error and skips the list update.
        if (!response.isSuccessful) {
            view?.showCountrySuggestionError(response.message)
            return
        }
        view?.updateCountryList(response.countries)
    }

    override fun onError(message: String?) {
        view?.hideCountryProgress()
        view?.showCountrySuggestionError(message)
    }

    inner class CountrySuggestionObserver(context: Context) : BaseObserver<CountrySuggestionResponse>(context) {

        override fun onNext(t: CountrySuggestionResponse) {
            super.onNext(t)
            // Skipped once view is null, so a detached screen gets no callbacks.
            view?.let { onGettingSuggestions(t) }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            e.printStackTrace()
            view?.let { this@CountrySuggestionsPresenterImpl.onError(e.message) }
        }
    }
}
