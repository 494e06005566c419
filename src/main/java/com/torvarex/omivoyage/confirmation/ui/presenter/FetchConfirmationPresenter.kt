/*
 * Contract for loading a user's profile and routing either the result or an error back to the
 * presenter.
 */
package com.torvarex.omivoyage.confirmation.ui.presenter

import com.torvarex.entities.profile.ProfileResponse

interface FetchConfirmationPresenter {

    fun onError(message: String?)

    fun fetchProfile(token: String, userId: Long)

    fun onFetchedProfile(response: ProfileResponse)
}
