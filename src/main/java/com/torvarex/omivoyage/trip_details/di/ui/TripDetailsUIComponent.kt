/*
 * Dagger component that injects TripDetailsActivity and PendingRequestSection from four presenter
 * modules; modules with constructor arguments must be passed to its generated builder as
 * instances.
 */
package com.torvarex.omivoyage.trip_details.di.ui

import com.torvarex.omivoyage.trip_details.ui.TripDetailsActivity
import com.torvarex.omivoyage.trip_details.ui.adapter.PendingRequestSection

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [(TripDetailsPresenterModule::class),(TripRequestsPresenterModule::class),(ChangeRequestStatusModule::class),(DeleteTripPresenterModule::class)])
interface TripDetailsUIComponent {
    fun inject(activity: TripDetailsActivity)
    fun inject(section: PendingRequestSection)
}
