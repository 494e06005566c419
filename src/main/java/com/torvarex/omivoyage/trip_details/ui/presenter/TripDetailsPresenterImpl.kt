/*
 * Loads one trip's details for a TripDetailsView. getTripDetails shows progress and hands an inner
 * TripDetailsObserver to the use case. The observer routes results into onReceivingTripDetails and
 * errors into onError, and both of those hide the progress before showing data or an error. The
 * use case field is filled by the Dagger component in init.
 */
package com.torvarex.omivoyage.trip_details.ui.presenter

import android.content.Context

import com.torvarex.domain.use_cases.trips.GetTripDetailsUsecase
import com.torvarex.entities.trip.TripDetailsResponse
import com.torvarex.omivoyage.trip_details.di.domain.DaggerTripDetailsUsecaseComponent
import com.torvarex.omivoyage.trip_details.di.domain.TripDetailsUsecaseModule
import com.torvarex.omivoyage.utils.data.BaseObserver

import javax.inject.Inject

class TripDetailsPresenterImpl(val view: TripDetailsView, val context: Context) : TripDetailsPresenter {

    @Inject
    lateinit var getTripUsecase: GetTripDetailsUsecase

    init {
        // Field injection runs at construction, so getTripUsecase is set before any call reads it;
        // reading the lateinit property earlier would throw.
        DaggerTripDetailsUsecaseComponent.builder().tripDetailsUsecaseModule(TripDetailsUsecaseModule()).build().inject(this)

    }

    override fun getTripDetails(token: String, tripId: Long) {
        view.showTripDetailsProgress()
        getTripUsecase.getTrip(TripDetailsObserver(context), token, tripId)
    }

    override fun onError(message: String?) {
        view.hideTripDetailsProgress()
        view.showTripDetailsError(message)
    }

    override fun onReceivingTripDetails(response: TripDetailsResponse) {
        view.hideTripDetailsProgress()
        if (!response.isSuccessful) {
            view.showTripDetailsError(response.message)
        } else {
            view.fillTripDetails(response.tripDetails)
            // A requestId of 0 is treated as no request sent, so the request-sent state is set
            // only for non-zero ids.
            if (response.tripDetails.requestId != 0L) {
                view.initRequestSentState(response.tripDetails.requestId)
            }
            if (response.tripDetails.acceptedRequests>=TripDetailsPresenter.MAX_REQUESTS) {
                view.showTooMuchRequestsView()
            }
        }
    }

    inner class TripDetailsObserver(context: Context) : BaseObserver<TripDetailsResponse>(context) {

        override fun onNext(response: TripDetailsResponse) {
            super.onNext(response)
            onReceivingTripDetails(response)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // The String? argument does not fit the observer's own onError(Throwable), so this
            // resolves to the presenter's onError.
            onError(e.message)
        }

    }
}
