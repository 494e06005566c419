/*
 * Sends a request for a trip and fetches the trip's request list for a nullable, attachable
 * TripRequestsView. Each action shows its own progress indicator and passes an inner observer to
 * its use case. That observer forwards a result into onMakingRequest or onReceivingRequests, or an
 * error into onError, but only while a view is set. Both use case fields are injected by the
 * Dagger component in init.
 */
package com.torvarex.omivoyage.trip_details.ui.presenter

import android.content.Context

import com.torvarex.domain.use_cases.requests.GetRequestsListUsecase
import com.torvarex.domain.use_cases.requests.TripRequestUsecase
import com.torvarex.entities.request.MakeRequestResponse
import com.torvarex.entities.request.RequestListResponse
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.trip_details.di.domain.DaggerTripDetailsUsecaseComponent
import com.torvarex.omivoyage.trip_details.di.domain.TripDetailsUsecaseModule
import com.torvarex.omivoyage.utils.ApiErrorHandler
import com.torvarex.omivoyage.utils.data.BaseObserver

import javax.inject.Inject

class TripRequestsPresenterImpl(override var view: TripRequestsView?, val context: Context) : TripRequestsPresenter {

    @Inject lateinit var getRequestsUsecase: GetRequestsListUsecase
    @Inject lateinit var makeRequestUsecase: TripRequestUsecase

    init {
        DaggerTripDetailsUsecaseComponent.builder().tripDetailsUsecaseModule(TripDetailsUsecaseModule()).build().inject(this)
    }

    override fun attachView(view: TripRequestsView) {
        super.attachView(view)
    }

    override fun dispose() {
        super.dispose()
    }

    override fun makeTripRequest(token: String, tripId: Long) {
        view?.showMakeRequestProgress()
        makeRequestUsecase.makeTripRequest(MakeTripRequestObserver(context), token, tripId)
    }

    override fun onMakingRequest(response: MakeRequestResponse) {
        view?.hideMakeRequestProgress()
        if (!response.isSuccessful) {
            // A failure carrying ApiErrorHandler.SUBSCRIPTION_REQUEST_ERROR gets a fixed localized
            // message instead of the server's. Any other failure goes through onError, which also
            // hides the list progress.
            if (response.statusCode == ApiErrorHandler.SUBSCRIPTION_REQUEST_ERROR) {
                view?.showRequestsError(context.getString(R.string.fail_to_send_request_without_subscrtiptions))
            } else {
                onError(response.message)
            }
        } else {
            // On success the new request's id is read from the nested id object.
            view?.showRequestSentView(response.id.id)
        }
    }

    override fun getRequests(token: String, tripId: Long) {
        view?.showGetRequestsProgress()
        getRequestsUsecase.getRequests(GetRequestsObserver(context), token, tripId)
    }

    override fun onReceivingRequests(response: RequestListResponse) {
        view?.hideGetRequestsProgress()
        if (!response.isSuccessful) {
            if (response.statusCode == ApiErrorHandler.SUBSCRIPTION_REQUEST_ERROR) {
                view?.showRequestsError(context.getString(R.string.fail_to_send_request_without_subscrtiptions))
            } else {
                // Unlike onMakingRequest, other list failures show the message directly, which
                // leaves the make-request progress untouched.
                view?.showRequestsError(response.message)
            }
        } else {
            view?.fillRequests(response.requests)

        }
    }

    /**
     * Both flows share this method without saying which one failed, so it hides both progress
     * indicators before showing the message.
     */
    override fun onError(message: String?) {
        view?.hideGetRequestsProgress()
        view?.hideMakeRequestProgress()
        view?.showRequestsError(message)
    }

    inner class MakeTripRequestObserver(context: Context) : BaseObserver<MakeRequestResponse>(context) {

        override fun onNext(response: MakeRequestResponse) {
            super.onNext(response)
            // Results that arrive after the view was cleared are dropped here, though super.onNext
            // still runs first.
            if (view!=null) {
                onMakingRequest(response)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            e.printStackTrace()
            if (view!=null) {
                // The String? argument resolves to the presenter's onError(String?), not to this
                // Throwable overload.
                onError(e.message)
            }
        }

    }

    inner class GetRequestsObserver(context: Context) : BaseObserver<RequestListResponse>(context) {

        override fun onNext(response: RequestListResponse) {
            super.onNext(response)
            if (view!=null) {
                onReceivingRequests(response)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            e.printStackTrace()
            if (view!=null) {
                onError(e.message)
            }
        }

    }

}
