package com.torvarex.omivoyage.add_trip.ui.presenter

import com.torvarex.entities.trip.AddTripResponse

/**
 * Screen callbacks for adding a trip: toggle progress, show an error, or report a successful add.
 */
interface AddTripView
{
    fun showProgress()
    fun hideProgress()
    fun showError(message: String?)
    fun onAdded(response: AddTripResponse)
}
