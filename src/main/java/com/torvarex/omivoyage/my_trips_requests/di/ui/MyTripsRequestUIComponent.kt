/*
 * Dagger component that joins both presenter modules, so one inject call fills the fragment's
 * presenter fields.
 */
package com.torvarex.omivoyage.my_trips_requests.di.ui

import com.torvarex.omivoyage.my_trips_requests.ui.MyTripsAndRequestsFragment

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [(MyTripsPresenterModule::class), (MyRequestsPresenterModule::class)])
interface MyTripsRequestUIComponent {
    fun inject(fragment: MyTripsAndRequestsFragment)
}
