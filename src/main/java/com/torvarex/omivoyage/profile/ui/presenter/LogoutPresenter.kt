/*
 * Contract for logging out with a token and reporting the response or an error, bound to a
 * LogoutView.
 */
package com.torvarex.omivoyage.profile.ui.presenter

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.omivoyage.base.DisposablePresenter

interface LogoutPresenter : DisposablePresenter<LogoutView> {
    fun logout(token: String)
    fun onLogout(response: BaseApiResponse)
    fun onError()
}
