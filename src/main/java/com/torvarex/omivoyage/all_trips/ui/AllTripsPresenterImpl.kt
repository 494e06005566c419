/*
 * Loads trips through an injected use case and routes the results to the view in one of two ways.
 * getTripsWithNewFilter and getPagedTrips each show their own progress indicator and pass a
 * distinct observer, so a fresh query replaces the list through refillList while a page is added
 * through appendTripsList. Any failure hides both progress indicators and shows one error. The
 * observers drop results once view is null.
 */
package com.torvarex.omivoyage.all_trips.ui

import android.content.Context

import com.torvarex.domain.use_cases.trips.GetTripsUsecase
import com.torvarex.entities.trip.TripFilter
import com.torvarex.entities.trip.TripsResponse
import com.torvarex.omivoyage.all_trips.di.domain.DaggerAllTripsUsecasesComponent
import com.torvarex.omivoyage.all_trips.di.domain.GetTripsUsecaseModule
import com.torvarex.omivoyage.utils.data.BaseObserver

import javax.inject.Inject

class AllTripsPresenterImpl(val context: Context, override var view: AllTripsView?) : AllTripsPresenter {

    @Inject
    lateinit var getTripsUsecase: GetTripsUsecase

    /**
     * Injection runs in init, so getTripsUsecase is set before any request method can run; each
     * presenter builds its own component and therefore gets its own use case.
     */
    init {
        DaggerAllTripsUsecasesComponent
                .builder()
                .getTripsUsecaseModule(GetTripsUsecaseModule())
                .build()
                .inject(this)
    }

    override fun getTripsWithNewFilter(token: String, start: Int, count: Int, filter: TripFilter?) {
        view?.showProgress()
        getTripsUsecase.getTrips(NewFilterTripsObserver(context), token, start, count, filter)
    }

    override fun getPagedTrips(token: String, start: Int, count: Int, filter: TripFilter?) {
        view?.showPaginationProgress()
        getTripsUsecase.getTrips(PagingTripsObserver(context), token, start, count, filter)
    }

    override fun onNewFilterTripsReceived(tripsResponse: TripsResponse) {
        view?.hideProgress()
        view?.refillList(tripsResponse)
    }

    override fun onPagingTripsReceived(tripsResponse: TripsResponse) {
        view?.hidePaginationProgress()
        view?.appendTripsList(tripsResponse)
    }

    /**
     * Both indicators are hidden because either kind of request can end here.
     */
    override fun onError() {
        view?.hideProgress()
        view?.hidePaginationProgress()
        view?.showGetTripsError()
    }

    inner class NewFilterTripsObserver(context: Context) : BaseObserver<TripsResponse>(context) {

        override fun onError(e: Throwable) {
            e.printStackTrace()
            view?.let { this@AllTripsPresenterImpl.onError() }
        }

        override fun onNext(tripsResponse: TripsResponse) {
            view?.let { onNewFilterTripsReceived(tripsResponse) }
        }
    }

    /**
     * Kept separate from NewFilterTripsObserver so that a page result is appended instead of
     * replacing the list.
     */
    inner class PagingTripsObserver(context: Context) : BaseObserver<TripsResponse>(context) {

        override fun onError(e: Throwable) {
            e.printStackTrace()
            view?.let { this@AllTripsPresenterImpl.onError() }
        }

        override fun onNext(tripsResponse: TripsResponse) {
            view?.let { onPagingTripsReceived(tripsResponse) }
        }
    }
}
