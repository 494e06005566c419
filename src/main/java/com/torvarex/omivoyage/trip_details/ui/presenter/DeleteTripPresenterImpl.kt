/*
 * Deletes a trip through an injected use case and reports back to a DeleteTripView. deleteTrip
 * shows progress and passes a DeleteTripObserver to the use case; that observer forwards a reply
 * to onDeleteResponse or a failure to onError, both of which hide progress before showing the
 * result. The use case is injected in init from a new use-case component.
 */
package com.torvarex.omivoyage.trip_details.ui.presenter

import android.content.Context

import com.torvarex.domain.use_cases.trips.DeleteTripUsecase
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.omivoyage.trip_details.di.domain.DaggerTripDetailsUsecaseComponent
import com.torvarex.omivoyage.trip_details.di.domain.TripDetailsUsecaseModule
import com.torvarex.omivoyage.utils.data.BaseObserver

import javax.inject.Inject

class DeleteTripPresenterImpl(override var view: DeleteTripView?, val context: Context) : DeleteTripPresenter {

    @Inject
    lateinit var deleteTripUsecase: DeleteTripUsecase

    override fun deleteTrip(token: String, tripId: Long) {
        view?.showDeleteTripProgress()
        deleteTripUsecase.deleteTrip(DeleteTripObserver(context), token, tripId)
    }

    override fun onDeleteResponse(response: BaseApiResponse) {
        view?.hideDeleteTripProgress()
        // A reply with isSuccessful false is shown as an error using the server's message instead
        // of redirecting.
        if(response.isSuccessful){
            view?.redirectToTripsList()
        }else{
            view?.showDeleteTripError(response.message)
        }
    }

    override fun onError(message: String?) {
        view?.hideDeleteTripProgress()
        view?.showDeleteTripError(message)
    }

    inner class DeleteTripObserver(context: Context) : BaseObserver<BaseApiResponse>(context) {

        override fun onNext(t: BaseApiResponse) {
            super.onNext(t)
            // Replies arriving while view is null are dropped.
            view?.let {
                onDeleteResponse(t)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            e.printStackTrace()
            view?.let { onError(e.message) }
        }
    }
    init {
        DaggerTripDetailsUsecaseComponent.builder()
                .tripDetailsUsecaseModule(TripDetailsUsecaseModule())
                .build()
                .inject(this)
    }

}
