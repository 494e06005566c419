/*
 * Runs the add-trip flow for a view. addTrip shows progress and hands a new observer to the
 * injected use case. That observer's callbacks send success to onAddResponse and failure to
 * onError. Both paths hide progress before showing a result. A response flagged unsuccessful is
 * shown as an error carrying its own message.
 */
package com.torvarex.omivoyage.add_trip.ui.presenter

import android.content.Context

import com.torvarex.domain.use_cases.trips.AddTripUsecase
import com.torvarex.entities.trip.AddTripRequest
import com.torvarex.entities.trip.AddTripResponse
import com.torvarex.omivoyage.add_trip.di.domain.AddTripUsecaseModule
import com.torvarex.omivoyage.add_trip.di.domain.DaggerAddTripUsecaseComponent
import com.torvarex.omivoyage.utils.data.BaseObserver

import javax.inject.Inject

class AddTripPresenterImpl(val context:Context, val view: AddTripView):AddTripPresenter
{
    override fun onError(message: String?) {
        view.hideProgress()
        view.showError(message)
    }

    @Inject
    lateinit var addTripUsecase: AddTripUsecase

    init {
        // Sets addTripUsecase while the object is built; without this, the lateinit read in
        // addTrip would throw.
        DaggerAddTripUsecaseComponent.builder().addTripUsecaseModule(AddTripUsecaseModule()).build().inject(this)
    }

    override fun addTrip(token: String, request: AddTripRequest) {
        view.showProgress()
        addTripUsecase.addTrip(AddTripObserver(),token,request)
    }


    override fun onAddResponse(response: AddTripResponse) {
        view.hideProgress()
        if(response.isSuccessful) view.onAdded(response)
        else view.showError(response.message)
    }

    inner class AddTripObserver: BaseObserver<AddTripResponse>(context) {
        override fun onNext(t: AddTripResponse) {
            super.onNext(t)
            onAddResponse(t)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            e.printStackTrace()
            // The qualified call reaches the presenter's onError, so progress is hidden, not just
            // this observer's handler.
            this@AddTripPresenterImpl.onError(e.message)

        }

    }

}
