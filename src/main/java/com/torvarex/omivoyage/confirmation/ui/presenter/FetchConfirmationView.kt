/*
 * Screen callbacks for the profile fetch: progress, errors, the fetched response, the phone flag,
 * passport status and the rejection reason.
 */
package com.torvarex.omivoyage.confirmation.ui.presenter

import com.torvarex.entities.profile.PassportApproval
import com.torvarex.entities.profile.ProfileResponse

interface FetchConfirmationView {

    fun onFetchedProfile(response: ProfileResponse)

    fun showProfileError(message: String?)

    fun showFetchProgress()

    fun hideFetchProgress()

    fun initPassportState(status: PassportApproval, message: String?)

    fun showPassportReason(comment: String?)

    fun setProfileNumber()
}
