/*
 * Loads the user's requests through GetMyRequestsUsecase and drives MyRequestsView. getMyRequests
 * shows progress and gives the use case a MyRequestsObserver. The observer routes a response to
 * onReceivingRequests or a failure to onError, and both end by hiding progress. Results that
 * arrive while view is null are dropped, and progress is left as it was.
 */
package com.torvarex.omivoyage.my_trips_requests.ui

import android.content.Context

import com.torvarex.domain.use_cases.requests.GetMyRequestsUsecase
import com.torvarex.entities.request.MyRequestsResponse
import com.torvarex.omivoyage.my_trips_requests.di.domain.DaggerMyTripsRequestsDomainComponent
import com.torvarex.omivoyage.my_trips_requests.di.domain.MyTripsRequestsUsecaseModule
import com.torvarex.omivoyage.utils.data.BaseObserver

import javax.inject.Inject

class MyRequestsPresenterImpl(val context: Context, view: MyRequestsView?) : MyRequestsPresenter {

    override var view: MyRequestsView? = view
    @Inject
    lateinit var usecase: GetMyRequestsUsecase

    init {
        DaggerMyTripsRequestsDomainComponent.builder()
                .myTripsRequestsUsecaseModule(MyTripsRequestsUsecaseModule())
                .build()
                .inject(this)
    }

    override fun getMyRequests(token: String, start: Int, count: Int) {
        view?.showMyRequestsProgress()
        usecase.getMyRequests(MyRequestsObserver(context), token, start, count)
    }

    override fun onReceivingRequests(response: MyRequestsResponse) {
        with(response) {
            // A response can arrive yet report failure; its message then goes to the error display
            // instead of the list.
            if (!isSuccessful) view?.showMyRequestsError(message)
            else view?.fillRequestsList(requests)
        }
        view?.hideMyRequestsProgress()
    }

    override fun onError(message: String?) {
        view?.showMyRequestsError(message)
        view?.hideMyRequestsProgress()
    }

    inner class MyRequestsObserver(context: Context) : BaseObserver<MyRequestsResponse>(context) {
        override fun onNext(t: MyRequestsResponse) {
            super.onNext(t)
            if (view != null) onReceivingRequests(t)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            e.printStackTrace()
            // The qualifier calls the presenter's onError(String?), not this observer's own
            // onError(Throwable).
            if (view != null) this@MyRequestsPresenterImpl.onError(e.message)
        }

    }
}
