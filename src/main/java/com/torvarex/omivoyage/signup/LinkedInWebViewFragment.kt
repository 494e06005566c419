/*
 * Runs LinkedIn OAuth sign-in in a dialog that holds a WebView. onViewCreated configures the
 * WebView, installs a client that watches for the redirect, and loads the authorization page with
 * a random state value for this instance. When the redirect comes back with a matching state and a
 * code, getUserInfoFromApi fetches the profile and chains the signup call onto it. A successful
 * reply goes to the host activity, and the subscription is disposed in onDestroy.
 */
package com.torvarex.omivoyage.signup

import android.app.Dialog
import android.app.DialogFragment
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.torvarex.domain.use_cases.sign_up.LinkedInGetUserProfileUsecaseImpl
import com.torvarex.domain.use_cases.sign_up.LinkedInSignupUsecaseImpl
import com.torvarex.entities.sign_up.SignUpResponse
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.signup.ui.SignUpView
import com.torvarex.omivoyage.utils.views.initDialogLayout

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import org.jetbrains.anko.toast

import java.util.UUID

class LinkedInWebViewFragment : DialogFragment() {

    /**
     * A new random value for each fragment instance. A redirect is accepted only if it echoes this
     * exact value, so a code from another authorization attempt is ignored.
     */
    private val oauthState = UUID.randomUUID().toString()

    /**
     * The running profile fetch and signup, disposed with the fragment so that no reply reaches a
     * dismissed dialog.
     */
    private var signupSubscription: Disposable? = null

    companion object {
        val LINKED_IN_APP_ID = "YOUR_LINKEDIN_CLIENT_ID"
        val REDIRECT_URI = "http://www.travel-redirect.example"
        /**
         * Already percent-encoded, so it goes into the authorization URL as is. The two scopes are
         * separated by an encoded space.
         */
        val REQUEST_SCOPE = "r_liteprofile%20r_emailaddress"
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater!!.inflate(R.layout.activity_linkedin_webview, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view!!.findViewById<WebView>(R.id.linkedInWebView).settings.apply {
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            loadWithOverviewMode = true
            useWideViewPort = true
            javaScriptEnabled = true
        }
        this.view!!.findViewById<WebView>(R.id.linkedInWebView).webViewClient = object : WebViewClient() {
            // The redirect carries the authorization code as a query parameter
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url ?: return false
                val redirect = Uri.parse(REDIRECT_URI)
                // Only scheme and host are compared, so any path on the redirect address matches.
                // Returning true keeps the WebView from loading the redirect page and starts the
                // profile fetch. Any other URL, or a redirect without a code, returns false and
                // loads normally.
                if (url.scheme.equals(redirect.scheme, ignoreCase = true)
                        && url.host.equals(redirect.host, ignoreCase = true)
                        && url.getQueryParameter("state") == oauthState) {
                    url.getQueryParameter("code")?.let { code ->
                        getUserInfoFromApi(code)
                        return true
                    }
                }
                return false
            }
        }


        // The same REDIRECT_URI is passed to getUserInfo later, and the redirect check above
        // compares against it.
        val authUrl = "https://www.linkedin.com/oauth/v2/authorization?response_type=code&client_id=$LINKED_IN_APP_ID&scope=$REQUEST_SCOPE&state=$oauthState&redirect_uri=$REDIRECT_URI"
        Log.d(LinkedInWebViewFragment::class.java.simpleName, "authUrl = $authUrl")
        this.view!!.findViewById<WebView>(R.id.linkedInWebView).loadUrl(authUrl)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_leave_comment)
        initDialogLayout(dialog, this, Gravity.CENTER_VERTICAL)

        return dialog
    }

    private fun getUserInfoFromApi(code: String) {
        // flatMap starts signup only after the profile arrives, and sets the profile's link first.
        // A failure in either step goes to the error consumer, which shows the same toast as an
        // unsuccessful reply.
        signupSubscription = LinkedInGetUserProfileUsecaseImpl().getUserInfo(code, REDIRECT_URI).flatMap { value ->
            value.link = "https://www.linkedin.com"
            LinkedInSignupUsecaseImpl().signIn(value)
        }.subscribe(
                Consumer<SignUpResponse> { signupResponse ->
                    if (signupResponse.isSuccessful) {
                        // A successful reply is passed on only when the host activity implements
                        // SignUpView. Otherwise it is dropped with no message.
                        if (activity is SignUpView)
                            (activity as SignUpView).redirectToNextScreen(signupResponse)
                    } else activity.toast(R.string.sign_up_error)
                },
                Consumer<Throwable> { throwable ->
                    activity.toast(R.string.sign_up_error)
                    throwable.printStackTrace()
                }
        )
    }

    override fun onDestroy() {
        signupSubscription?.dispose()
        super.onDestroy()
    }
}
