/*
 * Fetches badges through the use case and shows successful results on the view; an inner observer
 * receives the response and forwards it to the presenter's handlers.
 */
package com.torvarex.omivoyage.main.ui

import android.content.Context
import com.torvarex.domain.use_cases.profile.GetBadgesUsecaseImpl
import com.torvarex.entities.profile.BadgesResponse
import com.torvarex.omivoyage.utils.data.BaseObserver
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class GetBadgesPresenterImpl(var context: Context, override var view: GetBadgesView?) : GetBadgesPresenter , AnkoLogger {

    val  usecase= GetBadgesUsecaseImpl()

    /**
     * Each call creates a new observer using the stored context.
     */
    override fun getBadges(token:String) = usecase.getBadges(GetBadgesObserver(context), token)

    override fun onGettingBadges(response: BadgesResponse) {
        // Unsuccessful responses are dropped without telling the view.
        if (response.isSuccessful){
            view?.fillBadgesInfo(response.badges)
        }
    }


    override fun onError(message: String?) {
        info(message)
    }

    inner class GetBadgesObserver(context: Context) : BaseObserver<BadgesResponse>(context) {
        override fun onNext(t: BadgesResponse) {
            super.onNext(t)
            // Skips delivery when the view is null.
            if (view != null)
                onGettingBadges(t)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            e.printStackTrace()
            if (view != null)
                // Resolves to the presenter's onError, which only logs the message.
                onError(e.message)

        }
    }
}
