package com.torvarex.omivoyage.trip_details.ui.presenter

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.request.ChangeRequestStatus
import com.torvarex.omivoyage.base.DisposablePresenter

/**
 * onStatusAccepted and onStatusDeclined handle replies the server sent; onError handles calls that
 * failed without a reply.
 */
interface ChangeRequestStatusPresenter:DisposablePresenter<RequestStatusView> {
    fun acceptRequest(token:String,request: ChangeRequestStatus)
    fun declineRequest(token:String,request: ChangeRequestStatus)
    fun onStatusAccepted(response:BaseApiResponse)
    fun onStatusDeclined(response: BaseApiResponse)
    fun onError(message:String?)
}
