/*
 * Dagger component that builds the trips and requests use cases from MyTripsRequestsUsecaseModule
 * and injects them into the two presenters' fields.
 */
package com.torvarex.omivoyage.my_trips_requests.di.domain

import com.torvarex.omivoyage.my_trips_requests.ui.MyRequestsPresenterImpl
import com.torvarex.omivoyage.my_trips_requests.ui.MyTripsPresenterImpl

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [(MyTripsRequestsUsecaseModule::class)])
interface MyTripsRequestsDomainComponent {
    fun inject(presenter: MyTripsPresenterImpl)
    fun inject(presenter: MyRequestsPresenterImpl)
}
