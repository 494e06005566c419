/*
 * Sends a location-permission change for a chat and shows its progress and outcome in a
 * LocationPermissionView. changePermission shows progress and hands a new
 * LocationPermissionObserver to the use case. That observer's callbacks lead into onChangeResponse
 * or onError, and both of those hide the progress again.
 */
package com.torvarex.omivoyage.meeting.ui.presenter

import android.content.Context

import com.torvarex.domain.use_cases.meeting.usecase.LocationPermissionUsecaseImpl
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.meeting.LocationPermissionRequest
import com.torvarex.omivoyage.utils.data.BaseObserver

class LocationPermissionPresenterImpl(
    var context: Context,
    override var view: LocationPermissionView?
) : LocationPermissionPresenter {

    val usecase = LocationPermissionUsecaseImpl()

    override fun attachView(view: LocationPermissionView) {
        super.attachView(view)
    }

    override fun dispose() {
        super.dispose()
    }

    override fun changePermission(token: String, chatId: Long, request: LocationPermissionRequest) {
        view?.showPermissionProgress()
        usecase.changeLocationPermission(LocationPermissionObserver(context), token, chatId, request)
    }

    override fun onChangeResponse(response: BaseApiResponse) {
        view?.hidePermissionProgress()
        // An unsuccessful reply goes through onError, so its message is shown like a transport
        // failure.
        if (response.isSuccessful) {
            view?.updatePermissionStatus()
        } else {
            onError(response.message)
        }
    }

    override fun onError(message: String?) {
        view?.hidePermissionProgress()
        view?.showPermissionError(message)
    }

    inner class LocationPermissionObserver(context: Context) : BaseObserver<BaseApiResponse>(context) {

        override fun onNext(t: BaseApiResponse) {
            super.onNext(t)
            // A reply that arrives after view has become null is dropped without touching
            // anything.
            if (view != null)
                onChangeResponse(t)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            if (view != null)
                // Passing a String? binds this call to the presenter's onError, not to this
                // Throwable override, so there is no recursion.
                onError(e.message)
        }
    }
}
