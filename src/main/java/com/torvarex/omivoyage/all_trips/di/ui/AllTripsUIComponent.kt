/*
 * Dagger component that injects the presenter from AllTripsPresenterModule into an
 * AllTripsFragment.
 */
package com.torvarex.omivoyage.all_trips.di.ui

import com.torvarex.omivoyage.all_trips.ui.AllTripsFragment

import dagger.Component

import javax.inject.Singleton

@Component(modules = arrayOf(AllTripsPresenterModule::class))
@Singleton
interface AllTripsUIComponent {

    fun inject(fragment: AllTripsFragment)
}
