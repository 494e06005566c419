/*
 * Loads the user's trips through an injected use case and passes the results to a view that may be
 * null. Both load methods show progress first, then give the use case an inner observer.
 * MyTripsObserver routes results to onReceivingTrips and RefreshTripsObserver routes them to
 * onRefreshedTrips, so the view gets a fresh list and a refresh through separate callbacks. Each
 * observer checks that a view is still set before calling back. A failure with no message falls
 * back to a string resource.
 */
package com.torvarex.omivoyage.my_trips_requests.ui

import android.content.Context

import com.torvarex.domain.use_cases.trips.GetMyTripsUsecase
import com.torvarex.entities.trip.TripsResponse
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.my_trips_requests.di.domain.DaggerMyTripsRequestsDomainComponent
import com.torvarex.omivoyage.my_trips_requests.di.domain.MyTripsRequestsUsecaseModule
import com.torvarex.omivoyage.utils.data.BaseObserver

import javax.inject.Inject

class MyTripsPresenterImpl(override var view: MyTripsView?, val context: Context) : MyTripsPresenter {

    /**
     * Filled by the Dagger component in init; reading it before injection would throw an
     * uninitialized-property error.
     */
    @Inject
    lateinit var usecase: GetMyTripsUsecase

    /**
     * Runs at construction, so usecase is ready before any load call.
     */
    init {
        DaggerMyTripsRequestsDomainComponent.builder()
                .myTripsRequestsUsecaseModule(MyTripsRequestsUsecaseModule())
                .build().inject(this)
    }

    override fun attachView(view: MyTripsView) {
        super.attachView(view)
    }

    override fun dispose() {
        super.dispose()
    }

    override fun getMyTrips(token: String, start: Int, count: Int) {
        view?.showMyTripsProgress()
        usecase.getMyTrips(MyTripsObserver(context), start, count, token)
    }


    override fun getMyTripsRefresh(token: String, start: Int, count: Int) {
        view?.showMyTripsProgress()
        usecase.getMyTrips(RefreshTripsObserver(context), start, count, token)
    }

    /**
     * Also reached from both observers' onError; progress is hidden before the error so the
     * spinner does not stay up.
     */
    override fun onError(message: String) {
        view?.hideMyTripsProgress()
        view?.showMyTripsError(message)
    }

    override fun onRefreshedTrips(response: TripsResponse) {
        if (response.isSuccessful) {
            view?.hideMyTripsProgress()
            view?.onRefreshTrips(response)
        } else {
            view?.hideMyTripsProgress()
            view?.showMyTripsError(response.message)
        }
    }

    /**
     * Unlike onRefreshedTrips, progress is hidden once, after the list or error is shown, in both
     * branches.
     */
    override fun onReceivingTrips(response: TripsResponse) {
        if (response.isSuccessful) {
            view?.fillTripsList(response)
        } else {
            view?.showMyTripsError(response.message)
        }
        view?.hideMyTripsProgress()
    }

    inner class MyTripsObserver(context: Context) : BaseObserver<TripsResponse>(context) {
        override fun onNext(t: TripsResponse) {
            super.onNext(t)
            // Skips the callback when view has been set to null while the request was running.
            if (view != null)
                onReceivingTrips(t)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            e.printStackTrace()
            if (view != null)
                onError(e.message ?: context.getString(R.string.get_trips_error))
        }
    }

    inner class RefreshTripsObserver(context: Context) : BaseObserver<TripsResponse>(context) {
        override fun onNext(t: TripsResponse) {
            super.onNext(t)
            if (view != null)
                onRefreshedTrips(t)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            e.printStackTrace()
            if (view != null)
                onError(e.message ?: context.getString(R.string.get_trips_error))
        }
    }
}
