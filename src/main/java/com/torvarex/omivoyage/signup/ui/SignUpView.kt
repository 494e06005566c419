/*
 * Screen callbacks the sign-up presenter uses to report the result.
 */
package com.torvarex.omivoyage.signup.ui

import com.torvarex.entities.sign_up.SignUpResponse

interface SignUpView {
    fun redirectToNextScreen(response: SignUpResponse)
    fun showError()
}
