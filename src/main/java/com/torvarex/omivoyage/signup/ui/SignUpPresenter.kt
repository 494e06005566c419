/*
 * Contract for the sign-up presenter: three provider-specific methods start a sign-up, and
 * onApiResponse or onError take the outcome and drive the view.
 */
package com.torvarex.omivoyage.signup.ui

import com.torvarex.entities.sign_up.FacebookSignUpRequest
import com.torvarex.entities.sign_up.GoogleSignupRequest
import com.torvarex.entities.sign_up.LinkedSignupRequest
import com.torvarex.entities.sign_up.SignUpResponse

interface SignUpPresenter {

    fun signUpWithFacebook(request: FacebookSignUpRequest)
    fun signUpWithGoogle(request: GoogleSignupRequest)
    fun signUpWithLinkedIn(request: LinkedSignupRequest)

    fun onApiResponse(response: SignUpResponse)
    fun onError()

}
