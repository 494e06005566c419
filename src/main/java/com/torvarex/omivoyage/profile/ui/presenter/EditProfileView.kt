/*
 * Callbacks for a profile edit: toggling progress, showing an error message that may be null, and
 * receiving the updated response.
 */
package com.torvarex.omivoyage.profile.ui.presenter

import com.torvarex.entities.base.BaseApiResponse

interface EditProfileView {

    fun showEditProgress()
    fun hideEditProgress()
    fun showEditError(message: String?)
    fun onUpdatedProfile(response: BaseApiResponse)
}
