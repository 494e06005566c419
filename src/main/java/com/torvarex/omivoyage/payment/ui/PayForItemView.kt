/*
 * Screen callbacks for payment progress, failure messages and the paid state.
 */
package com.torvarex.omivoyage.payment.ui

interface PayForItemView {
    fun showPaymentProgress()
    fun hidePaymentProgress()
    fun showPaymentError(message: String?)
    fun updateToPaidStatusTraveler()
}
