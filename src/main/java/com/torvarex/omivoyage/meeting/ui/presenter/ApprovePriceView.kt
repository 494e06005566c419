/*
 * Callbacks a price-approval screen gets for progress, errors and a successful approval.
 */
package com.torvarex.omivoyage.meeting.ui.presenter

import com.torvarex.entities.base.BaseApiResponse

interface ApprovePriceView {

    fun showApproveProgress()
    fun hideApproveProgress()
    fun showApproveError(message: String?)

    fun changeDealStatus(response: BaseApiResponse)
}
