/*
 * Declares how a view asks for a price approval and how the reply, a response or an error message,
 * comes back to the presenter.
 */
package com.torvarex.omivoyage.meeting.ui.presenter

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.meeting.ApproveCodeRequest
import com.torvarex.omivoyage.base.DisposablePresenter

interface ApprovePricePresenter : DisposablePresenter<ApprovePriceView>{

    fun onApprovedPrice(response: BaseApiResponse)
    fun onError(message: String?)

    fun approvePrice(token: String, request: ApproveCodeRequest)

}
