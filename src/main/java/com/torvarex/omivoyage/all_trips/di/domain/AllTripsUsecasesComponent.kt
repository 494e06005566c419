/*
 * Dagger component that injects the trips use case from GetTripsUsecaseModule into an
 * AllTripsPresenterImpl, sharing one instance per built component.
 */
package com.torvarex.omivoyage.all_trips.di.domain

import com.torvarex.omivoyage.all_trips.ui.AllTripsPresenterImpl

import dagger.Component

import javax.inject.Singleton

@Component(modules = arrayOf(GetTripsUsecaseModule::class))
@Singleton
interface AllTripsUsecasesComponent {

    fun inject(presenter: AllTripsPresenterImpl)
}
