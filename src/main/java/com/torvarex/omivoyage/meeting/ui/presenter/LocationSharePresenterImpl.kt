/*
 * Fetches the position shared in a chat and sends the user's own MeetingPosition, reporting
 * results to a LocationShareView. Each call hands a new inner observer to the use case. onNext
 * leads to onGettingLocation or onSentMyLocation, and failures end in showLocationError. Unlike
 * the permission and comment presenters, no progress indicator is shown or hidden.
 */
package com.torvarex.omivoyage.meeting.ui.presenter

import android.content.Context

import com.torvarex.domain.use_cases.meeting.usecase.LocationShareUsecaseImpl
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.meeting.MeetingPosition
import com.torvarex.entities.meeting.MeetingPositionResponse
import com.torvarex.omivoyage.utils.data.BaseObserver

class LocationSharePresenterImpl(var context: Context, override var view: LocationShareView?) : LocationSharePresenter {

    var usecase: LocationShareUsecaseImpl = LocationShareUsecaseImpl()

    override fun attachView(view: LocationShareView) {
        super.attachView(view)
    }

    override fun dispose() {
        super.dispose()
    }

    /**
     * Each call gets its own observer, and the view hears nothing until that observer reports
     * back.
     */
    override fun getLocation(token: String, chatId: Long) {
        usecase.getPosition(GetLocationObserver(context), token, chatId)
    }

    override fun sendLocation(token: String, position: MeetingPosition) {
        usecase.sendPosition(SendLocationObserver(context), token, position)
    }

    /**
     * Both error callbacks end in the same showLocationError display.
     */
    override fun onGetLocationError(message: String?) {
        view?.showLocationError(message)
    }

    override fun onSendLocationError(message: String?) {
        view?.showLocationError(message)
    }

    /**
     * The response's content is not read, so any delivered reply leads to updateMyPosition.
     */
    override fun onSentMyLocation(response: BaseApiResponse) {
        view?.updateMyPosition()
    }

    override fun onGettingLocation(response: MeetingPositionResponse) {
        // A refused response (the other party not sharing) has no position and goes to the error
        // display. Only the position field reaches the view.
        if (response.isSuccessful) {
            view?.updateChatterPosition(response.position)
        } else {
            onGetLocationError(response.message)
        }
    }

    inner class SendLocationObserver(context: Context) : BaseObserver<BaseApiResponse>(context) {

        override fun onNext(t: BaseApiResponse) {
            super.onNext(t)
            if (view != null)
                onSentMyLocation(t)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // The stack trace is printed before the view check, so it appears even when the view
            // is gone.
            e.printStackTrace()
            if (view != null)
                onSendLocationError(e.message)

        }
    }

    inner class GetLocationObserver(context: Context) : BaseObserver<MeetingPositionResponse>(context) {
        override fun onNext(t: MeetingPositionResponse) {
            super.onNext(t)
            // The reply is dropped if view is null by the time it arrives.
            if (view != null)
                onGettingLocation(t)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            e.printStackTrace()
            if (view != null)
                onSendLocationError(e.message)
        }
    }
}
