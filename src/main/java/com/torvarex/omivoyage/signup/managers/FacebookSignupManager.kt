package com.torvarex.omivoyage.signup.managers

import android.os.Bundle

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.torvarex.omivoyage.base.activity.BaseActivity

import org.json.JSONObject

class FacebookSignupManager(val activity: BaseActivity) {

    /**
     * Login results reach the callback below only if the activity's results are forwarded to this
     * manager.
     */
    val callbackManager: CallbackManager = CallbackManager.Factory.create()!!

    fun registerCallback(button: LoginButton, onSuccess: (response: JSONObject) -> Unit, onError: () -> Unit) {
        // Permissions must be set before the button is pressed. The email field requested below
        // depends on "email".
        button.setReadPermissions(listOf("email", "public_profile", "user_link"))
        button.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult?) {
                getUserData(result, onSuccess, onError)
            }

            override fun onError(error: FacebookException?) {
                error?.printStackTrace()
                onError()
            }

            // A cancelled login calls neither onSuccess nor onError.
            override fun onCancel() {
            }
        })
    }

    private fun getUserData(result: LoginResult?, onSuccess: (response: JSONObject) -> Unit, onError: () -> Unit) {
        val parameters = Bundle()
        parameters.putString("fields", "id,first_name,last_name,email,picture.type(large),link")
        // The profile is fetched only after login succeeds, and onSuccess runs from the request's
        // callback, not from the login callback. A failed request (no network, an error response)
        // gives no profile object and ends in onError.
        val request = GraphRequest.newMeRequest(result?.accessToken, GraphRequest.GraphJSONObjectCallback { `object`, response ->
            if (`object` == null) {
                onError()
                return@GraphJSONObjectCallback
            }
            // The access token is passed along with the profile data
            `object`.put("facebookToken", AccessToken.getCurrentAccessToken().token)
            onSuccess(`object`)
        })
        request.parameters = parameters
        request.executeAsync()
    }
}
