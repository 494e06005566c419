/*
 * Signs the user in through the LinkedIn SDK and then fetches their basic profile as JSON. signIn
 * starts the SDK session with basic-profile and email scopes and reports either success or an auth
 * error. The profile request in resolveLinkedInData goes through the SDK's shared session, so it
 * follows a successful signIn. Every result reaches the caller through callbacks, not return
 * values.
 */
package com.torvarex.omivoyage.signup.managers

import com.torvarex.omivoyage.base.activity.BaseActivity
import com.linkedin.platform.APIHelper
import com.linkedin.platform.LISessionManager
import com.linkedin.platform.errors.LIApiError
import com.linkedin.platform.errors.LIAuthError
import com.linkedin.platform.listeners.ApiListener
import com.linkedin.platform.listeners.ApiResponse
import com.linkedin.platform.listeners.AuthListener

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info
import org.json.JSONObject

class LinkedInSignupManager(private val activity: BaseActivity) : AnkoLogger {

    fun signIn(onSuccess: () -> Unit, onError: (error: LIAuthError?) -> Unit) {
        // Logs whether a session exists before init runs; the access token itself is not logged.
        LISessionManager.getInstance(activity).session.let {
            info(it.accessToken != null)
        }
        // The session manager gets the application context, but init gets the activity itself. The
        // outcome arrives later through the listener, and onError may receive a null error.
        LISessionManager.getInstance(activity.applicationContext).init(activity, buildScope(), object : AuthListener {
            override fun onAuthError(error: LIAuthError?) {
                onError(error)
            }

            override fun onAuthSuccess() {
                onSuccess()
            }
        }, true)
    }

    fun resolveLinkedInData(updateUI: (response: JSONObject) -> Unit, onError: () -> Unit) {
        val apiHelper = APIHelper.getInstance(activity.applicationContext)
        // The field list in this request path decides which keys the returned JSON contains: id,
        // names, email, picture URL and public profile URL.
        apiHelper.getRequest(activity, "https://api.linkedin.com/v1/people/~:(id,first-name,last-name,email-address,picture-url,public-profile-url)", object : ApiListener {
            override fun onApiSuccess(apiResponse: ApiResponse) {
                info(apiResponse.responseDataAsJson)
                // The response JSON goes to the caller unchanged; mapping it into sign-up data is
                // left to updateUI.
                updateUI(apiResponse.responseDataAsJson)
            }

            override fun onApiError(liApiError: LIApiError) {
                liApiError.printStackTrace()
                onError()
            }
        })
    }

    /**
     * The email-address field that resolveLinkedInData fetches relies on R_EMAILADDRESS being part
     * of this scope.
     */
    private fun buildScope(): com.linkedin.platform.utils.Scope {
        return com.linkedin.platform.utils.Scope.build(com.linkedin.platform.utils.Scope.R_BASICPROFILE, com.linkedin.platform.utils.Scope.R_EMAILADDRESS)
    }
}
