/*
 * Dagger singleton component built from AddTripUsecaseModule that performs member injection into
 * the add-trip and city-suggestion presenter implementations.
 */
package com.torvarex.omivoyage.add_trip.di.domain

import com.torvarex.omivoyage.add_trip.ui.presenter.AddTripPresenterImpl
import com.torvarex.omivoyage.add_trip.ui.presenter.CitySuggestionsPresenterImpl
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = arrayOf(AddTripUsecaseModule::class))
interface AddTripUsecaseComponent{
    fun inject(presenter: AddTripPresenterImpl)
    fun inject(presenter: CitySuggestionsPresenterImpl)
}
