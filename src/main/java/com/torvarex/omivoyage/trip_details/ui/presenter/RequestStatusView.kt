/*
 * Accept/decline screen callbacks; changeToAcceptedState has an empty default, so implementers
 * need not override it.
 */
package com.torvarex.omivoyage.trip_details.ui.presenter

interface RequestStatusView {
    fun showStatusChangeProgress()
    fun hideStatusChangeProgress()
    fun changeToAcceptedState(){

    }
    fun changeToDeclinedState()
    fun showStatusError(message:String?)


}
