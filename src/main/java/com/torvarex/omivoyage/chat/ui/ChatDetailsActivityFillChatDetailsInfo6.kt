package com.torvarex.omivoyage.chat.ui

import android.view.View

import com.torvarex.entities.chat.ChatDetails
import com.torvarex.entities.meeting.ApproveCodeRequest
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.meeting.ui.presenter.ApprovePricePresenterImpl

import org.jetbrains.anko.alert
import org.jetbrains.anko.toast

/**
 * Asks the user to approve the agreed price, or tells that no price is set
 */
internal suspend fun ChatDetailsActivity.fillChatDetailsInfo6(view: View?, chatDetails: ChatDetails) {

    // A zero or negative price counts as unset, so no approval dialog opens.
    if (chatDetails.agreementPrice <= 0) {

        toast(R.string.price_is_not_set)

        return

    }

    alert(getString(R.string.approve_this_price)) {

        title = getString(R.string.price_approval)

        positiveButton(android.R.string.yes) {

            // Runs only when the user taps yes; the request sends the chat id, not the price.
            ApprovePricePresenterImpl(this@fillChatDetailsInfo6, this@fillChatDetailsInfo6)
                    .approvePrice(token, ApproveCodeRequest(chatId))

        }

        negativeButton(android.R.string.no) { }

    }.show()

}
