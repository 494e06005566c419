/*
 * Screen callbacks for the passport upload's progress, error and sent status.
 */
package com.torvarex.omivoyage.confirmation.ui.presenter

interface PassportConfirmationView {

    fun setPassportSentStatus()

    fun showPassportError(message: String)

    fun hideSendProgress()

    fun showSendProgress()
}
