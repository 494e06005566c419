/*
 * Contract for sending a profile edit with a token and reporting the response or an error message.
 */
package com.torvarex.omivoyage.profile.ui.presenter

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.profile.EditProfileRequest

interface EditProfilePresenter {

    fun editProfile(token: String, request: EditProfileRequest)
    fun onUpdated(response: BaseApiResponse)
    fun onError(message: String?)
}
