/*
 * Dagger component that fills the @Inject fields of the four trip-detail presenters from
 * TripDetailsUsecaseModule. Because it is @Singleton, each use case is created once per component
 * instance, so presenters share one only if they are injected by the same component.
 */
package com.torvarex.omivoyage.trip_details.di.domain

import com.torvarex.omivoyage.trip_details.ui.presenter.ChangeRequestStatusPresenterImpl
import com.torvarex.omivoyage.trip_details.ui.presenter.DeleteTripPresenterImpl
import com.torvarex.omivoyage.trip_details.ui.presenter.TripDetailsPresenterImpl
import com.torvarex.omivoyage.trip_details.ui.presenter.TripRequestsPresenterImpl
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component( modules = [TripDetailsUsecaseModule::class])
interface TripDetailsUsecaseComponent {

    fun inject(presenter: TripDetailsPresenterImpl)
    fun inject(presenter: ChangeRequestStatusPresenterImpl)
    fun inject(presenter: TripRequestsPresenterImpl)
    fun inject(presenter: DeleteTripPresenterImpl)
}
