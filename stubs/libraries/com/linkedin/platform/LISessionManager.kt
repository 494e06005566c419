// Stand-in for the LinkedIn mobile SDK (not on Maven Central). The SDK signs in through the
// LinkedIn app, which is not installed here, so init() reports an LIAuthError to the AuthListener
// and the session stays without a token. (The app's working LinkedIn path is LinkedInWebViewFragment
// with Retrofit, not this SDK.)
@file:Suppress("UNUSED_PARAMETER")

package com.linkedin.platform

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.linkedin.platform.errors.LIAuthError
import com.linkedin.platform.listeners.AuthListener
import com.linkedin.platform.utils.Scope

class LISessionManager private constructor() {

    val session = LISession()

    fun init(activity: Activity, scope: Scope, callback: AuthListener, showGoToAppStoreDialog: Boolean) {
        callback.onAuthError(LIAuthError("LinkedIn app is not installed; cannot authorize $scope"))
    }

    /** No LinkedIn app activity is ever started, so there is no result to handle. */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {}

    companion object {
        private val instance = LISessionManager()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}

/** The LinkedIn session; [accessToken] is null as no sign-in can succeed here. */
class LISession {
    @Volatile
    var accessToken: String? = null
}
