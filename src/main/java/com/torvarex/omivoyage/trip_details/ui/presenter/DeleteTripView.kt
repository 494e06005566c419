/*
 * Delete-flow screen callbacks: progress toggling, a possibly null error, and redirect after
 * success.
 */
package com.torvarex.omivoyage.trip_details.ui.presenter

interface DeleteTripView {
    fun showDeleteTripProgress()
    fun hideDeleteTripProgress()
    fun showDeleteTripError(message:String?)
    fun redirectToTripsList()
}
