/*
 * Contract for loading a user's profile by id with a token and reporting the profile or an error.
 */
package com.torvarex.omivoyage.profile.ui.presenter

import com.torvarex.entities.profile.ProfileResponse
import com.torvarex.omivoyage.base.DisposablePresenter

interface FetchProfilePresenter : DisposablePresenter<FetchProfileView> {
    fun fetchProfile(token: String, userId: Long)
    fun onFetchedProfile(response: ProfileResponse)
    fun onError()

}
