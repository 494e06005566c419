/*
 * Requests trip and user counts through GetStatsUsecaseImpl and passes the result to the attached
 * view. getStats shows progress and hands an inner observer to the use case. The observer calls
 * back into the presenter only while a view is attached, so results that arrive after dispose are
 * dropped.
 */
package com.torvarex.omivoyage.base.splash

import android.content.Context
import com.torvarex.domain.use_cases.sign_up.GetStatsUsecaseImpl
import com.torvarex.entities.sign_up.TripsUsersCountResponse
import com.torvarex.omivoyage.utils.data.BaseObserver

class GetStatsPresenterImpl(var context: Context, override var view: GetStatsView?) : GetStatsPresenter {

    val usecase = GetStatsUsecaseImpl()

    override fun getStats() {
        view?.showGetStatsProgress()
        usecase.getStats(GetStatsObserver(context))
    }

    override fun onReceivingStats(response: TripsUsersCountResponse) {
        view?.hideGetStatsProgress()
        // Progress is hidden in both cases, but stats reach the view only for a successful
        // response.
        if (response.isSuccessful) {
            view?.setData(response.stats)
        }
    }

    override fun onError(message: String?) {
        view?.hideGetStatsProgress()
    }

    inner class GetStatsObserver(context: Context) : BaseObserver<TripsUsersCountResponse>(context) {

        override fun onNext(t: TripsUsersCountResponse) {
            super.onNext(t)
            if (view != null) {
                onReceivingStats(t)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            e.printStackTrace()
            if (view != null) {
                onError(e.message)
            }
        }
    }


}
