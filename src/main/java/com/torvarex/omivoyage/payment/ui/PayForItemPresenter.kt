/*
 * Payment presenter contract: pay starts the charge, then onError or onPaid report the outcome to
 * the attached view.
 */
package com.torvarex.omivoyage.payment.ui

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.meeting.ChatIdRequest
import com.torvarex.omivoyage.base.DisposablePresenter

interface PayForItemPresenter : DisposablePresenter<PayForItemView> {
    fun pay(token: String, request: ChatIdRequest)
    fun onError(message: String?)
    fun onPaid(response: BaseApiResponse)
}
