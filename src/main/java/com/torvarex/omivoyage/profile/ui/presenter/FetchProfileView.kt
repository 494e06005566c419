/*
 * Screen callbacks for profile loading, extending BaseView: progress on and off, an error, and
 * filling in the profile.
 */
package com.torvarex.omivoyage.profile.ui.presenter

import com.torvarex.entities.profile.ProfileResponse
import com.torvarex.omivoyage.base.BaseView

interface FetchProfileView : BaseView {

    fun showFetchProfileProgress()
    fun hideFetchProfileProgress()
    fun showFetchError()
    fun fillProfile(response: ProfileResponse)
}
