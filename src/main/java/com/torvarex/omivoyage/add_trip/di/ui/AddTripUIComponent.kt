/*
 * Dagger singleton component over AddTripPresenterModule that performs member injection into
 * AddTripActivity.
 */
package com.torvarex.omivoyage.add_trip.di.ui

import com.torvarex.omivoyage.add_trip.ui.AddTripActivity
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = arrayOf(AddTripPresenterModule::class))
interface AddTripUIComponent{
    fun inject(activity: AddTripActivity)
}
