/*
 * Fetches city suggestions through an injected use case and pushes them to a nullable view. Each
 * getSuggestions call creates a fresh observer. Its callbacks check that view is set before
 * acting, so results arriving while view is null are dropped. Only successful responses update the
 * list, and unsuccessful ones are ignored without any error shown.
 */
package com.torvarex.omivoyage.add_trip.ui.presenter

import android.content.Context

import com.torvarex.domain.use_cases.trips.GetCitySuggestionsUsecase
import com.torvarex.entities.trip.CitySuggestionResponse
import com.torvarex.entities.trip.SearchPlaceRequest
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.add_trip.di.domain.AddTripUsecaseModule
import com.torvarex.omivoyage.add_trip.di.domain.DaggerAddTripUsecaseComponent
import com.torvarex.omivoyage.utils.data.BaseObserver

import java.net.SocketTimeoutException

import javax.inject.Inject

class CitySuggestionsPresenterImpl(override var view: CitySuggestionsView?, val context:Context):CitySuggestionsPresenter
{
    // attachView and dispose only forward to the DisposablePresenter defaults.
    override fun attachView(view: CitySuggestionsView) {
        super.attachView(view)
    }

    override fun dispose() {
        super.dispose()
    }

    @Inject
    lateinit var suggestionsUsecase: GetCitySuggestionsUsecase

    init {
        DaggerAddTripUsecaseComponent.builder().addTripUsecaseModule(AddTripUsecaseModule()).build().inject(this)
    }

    override fun getSuggestions(token: String, searchEntry: SearchPlaceRequest) {
        // The presenter's context goes to BaseObserver and is later used for the timeout message
        // string.
        suggestionsUsecase.getCitySuggestions(CitySuggestionsObserver(context),token,searchEntry)
    }

    inner class CitySuggestionsObserver(context: Context):BaseObserver<CitySuggestionResponse>(context)
    {
        override fun onNext(t: CitySuggestionResponse) {
            super.onNext(t)
            view?.let {
                onGettingSuggestions(t)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            e.printStackTrace()
            view?.let {
                // A timeout is shown as the localized not-found string instead of the exception
                // text.
                if(e is SocketTimeoutException) view?.showSuggestionsError(context.getString(R.string.cities_not_found))
                else view?.showSuggestionsError(e.message)
            }
        }
    }

    override fun onGettingSuggestions(response: CitySuggestionResponse) {
        // An unsuccessful response leaves the list unchanged and shows no error.
        if(response.isSuccessful) view?.updateSuggestions(response.suggestions)
    }

    override fun onError(message: String?) {
        view?.showSuggestionsError(message)
    }

}
