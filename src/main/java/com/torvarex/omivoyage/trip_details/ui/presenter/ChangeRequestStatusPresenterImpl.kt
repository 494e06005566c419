/*
 * Sends accept or decline requests through an injected use case and routes the reply back to the
 * view. acceptRequest and declineRequest show progress, build a ChangeRequestObserver tagged with
 * the target status, and hand it to changeStatus; the observer's onNext dispatches by that tag to
 * onStatusAccepted or onStatusDeclined, and its onError goes to the presenter's onError. Each
 * handler hides the progress before showing a result.
 */
package com.torvarex.omivoyage.trip_details.ui.presenter

import android.content.Context

import com.torvarex.domain.use_cases.requests.ChangeRequestStatusUsecase
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.request.ChangeRequestStatus
import com.torvarex.entities.request.RequestStatus
import com.torvarex.omivoyage.trip_details.di.domain.DaggerTripDetailsUsecaseComponent
import com.torvarex.omivoyage.trip_details.di.domain.TripDetailsUsecaseModule
import com.torvarex.omivoyage.utils.recordRequestAccepted
import com.torvarex.omivoyage.utils.recordRequestDeclined
import com.torvarex.omivoyage.utils.data.BaseObserver

import javax.inject.Inject

class ChangeRequestStatusPresenterImpl(override var view: RequestStatusView?,val context:Context) :ChangeRequestStatusPresenter {

    @Inject
    lateinit var changeStatusUsecase: ChangeRequestStatusUsecase

    override fun acceptRequest(token: String, request: ChangeRequestStatus) {
        view?.showStatusChangeProgress()
        changeStatusUsecase.changeStatus(ChangeRequestObserver(context), token, request)
    }

    override fun declineRequest(token: String, request: ChangeRequestStatus) {
        view?.showStatusChangeProgress()
        val observer = ChangeRequestObserver(context)
        // The observer's tag defaults to ACCEPTED, so only the decline path sets it, and it must
        // do so before changeStatus starts.
        observer.type = RequestStatus.DECLINED
        changeStatusUsecase.changeStatus(observer, token, request)
    }

    override fun onStatusAccepted(response: BaseApiResponse) {
        view?.hideStatusChangeProgress()
        if (response.isSuccessful) {
            view?.changeToAcceptedState()
            recordRequestAccepted()
        } else {
            view?.showStatusError(response.message)
        }
    }

    override fun onStatusDeclined(response: BaseApiResponse) {
        view?.hideStatusChangeProgress()
        if (response.isSuccessful) {
            view?.changeToDeclinedState()
            recordRequestDeclined()
        } else {
            view?.showStatusError(response.message)
        }
    }

    override fun onError(message: String?) {
        view?.hideStatusChangeProgress()
        view?.showStatusError(message)
    }

    inner class ChangeRequestObserver(context: Context) : BaseObserver<BaseApiResponse>(context) {

        var type = RequestStatus.ACCEPTED

        override fun onNext(t: BaseApiResponse) {
            super.onNext(t)
            // While view is null the reply is dropped, and a tag other than ACCEPTED or DECLINED
            // is ignored.
            view?.let {
                when (type) {
                    RequestStatus.ACCEPTED -> onStatusAccepted(t)
                    RequestStatus.DECLINED -> onStatusDeclined(t)
                    else -> {}
                }
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            e.printStackTrace()
            // e.message may be null; it reaches showStatusError unchanged.
            view?.let { onError(e.message) }
        }
    }

    /**
     * Each presenter builds its own use-case component here; changeStatusUsecase is lateinit and
     * throws if read before this injection runs.
     */
    init {
        DaggerTripDetailsUsecaseComponent
                .builder()
                .tripDetailsUsecaseModule(TripDetailsUsecaseModule())
                .build()
                .inject(this)
    }

}
