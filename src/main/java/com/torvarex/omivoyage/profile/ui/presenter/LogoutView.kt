/*
 * Callbacks the logout presenter drives: progress on and off, an error, or leaving the app.
 */
package com.torvarex.omivoyage.profile.ui.presenter

import com.torvarex.entities.base.BaseApiResponse

interface LogoutView{
    
    fun showLogoutProgress()

    fun hideLogoutProgress()

    fun showLogoutError()

    fun logoutFromApp(response: BaseApiResponse)

}
