/*
 * Declares a token-based request to change a chat's location permission, and the callbacks that
 * bring back its response or an error message.
 */
package com.torvarex.omivoyage.meeting.ui.presenter

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.meeting.LocationPermissionRequest
import com.torvarex.omivoyage.base.DisposablePresenter

interface LocationPermissionPresenter : DisposablePresenter<LocationPermissionView> {

    fun onChangeResponse(response: BaseApiResponse)
    fun onError(message: String?)

    fun changePermission(token: String, chatId: Long, request: LocationPermissionRequest)


}
