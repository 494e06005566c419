/*
 * Robolectric tests of the onboarding, the sign-up screen and each social login: Facebook, Google,
 * LinkedIn, VK and WeChat. No provider round trip takes place. The tests reach into the screen's
 * managers by reflection through field and call the callbacks they registered with made-up
 * profiles, or inject an activity result or a WeChat channel message. They then check that
 * MainActivity starts and that the backend holds the user. Logins that need an email go through
 * EmailConfirmationDialog, where confirmEmail first enters a wrong code and then the one the
 * backend sent.
 */
package com.torvarex.omivoyage

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.support.v4.view.ViewPager
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.facebook.FacebookCallback
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.api.Status
import com.rengwuxian.materialedittext.MaterialEditText
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.torvarex.omivoyage.base.splash.SplashActivity
import com.torvarex.omivoyage.main.MainActivity
import com.torvarex.omivoyage.onboarding.OnBoardingActivity
import com.torvarex.omivoyage.signup.LinkedInWebViewFragment
import com.torvarex.omivoyage.signup.managers.GoogleSignupManager
import com.torvarex.omivoyage.signup.ui.EmailConfirmationDialog
import com.torvarex.omivoyage.signup.ui.SignUpActivity
import com.torvarex.omivoyage.wxapi.WXEntryActivity
import com.google.firebase.iid.FirebaseInstanceId
import com.vk.sdk.VKServiceActivity
import com.vk.sdk.api.VKRequest
import com.vk.sdk.api.VKResponse
import java.net.ServerSocket
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SignUpTest : AppTestCase() {

    @Test
    fun onboardingShowsFourSlidesAndTheLastFinishStopsIt() {
        // One earlier entry is recorded before the onboarding starts; once it ends, the count
        // reads 0.
        prefs.saveEntersCount(1)
        val onboarding = launch(OnBoardingActivity::class.java)
        // The pager is found by walking the whole view tree and must be the only ViewPager there.
        val pager = views(onboarding.window.decorView).filterIsInstance<ViewPager>().single()
        val texts = (0..3).map { page ->
            pager.currentItem = page
            waitUntil("slide $page") { pager.currentItem == page }
            // FragmentPagerAdapter tags each page's fragment as android:switcher:<pager
            // id>:<page>, which is how each slide's text is reached.
            onboarding.supportFragmentManager.findFragmentByTag("android:switcher:${pager.id}:$page")!!.view!!
                    .findViewById<TextView>(R.id.txtDesc).text.toString()
        }
        assertEquals(listOf(R.string.first_onboarding_screen, R.string.second_onboarding_screen,
                R.string.third_onboarding_screen, R.string.fourth_onboarding_screen).map { app.getString(it) }, texts)
        // Moving past the fourth slide (index 4) is what ends the onboarding.
        pager.currentItem = 4
        waitUntil("the end of the onboarding") { onboarding.isFinishing }
        assertEquals(0, prefs.entersCount)

        launch(SplashActivity::class.java)
        // The next splash start goes to sign-up and starts nothing else.
        assertEquals(SignUpActivity::class.java.name, nextStarted().component!!.className)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun signInButtonsAskForTheTermsUntilTheTermsPageWasOpened() {
        // French is set so the terms link has to point at the French page.
        prefs.saveCurrentLang("FR")
        val signUp = launch(SignUpActivity::class.java)
        for (button in listOf(R.id.btnGoogleSignIn, R.id.btnFbSignUp, R.id.btnLinkedSignIn, R.id.btnVkSignUp, R.id.btnWeChatSignup)) {
            // Resetting the toasts makes each check see only the toast of this button.
            ShadowToast.reset()
            signUp.findViewById<View>(button).performClick()
            assertEquals(app.getString(R.string.accept_terms), ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(app).nextStartedActivity)
        }
        signUp.findViewById<View>(R.id.txtTermsOfService).performClick()
        val page = nextStarted()
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("http://www.travel-terms.example/fr/CGU/", page.dataString)
        // Opening the terms page also ticks the terms checkbox.
        assertTrue(signUp.findViewById<AppCompatCheckBox>(R.id.chbTerms).isChecked)
    }

    @Test
    fun facebookProfileSignsInWithTheFacebookToken() {
        val signUp = signUpWithTermsAccepted()
        signUp.findViewById<View>(R.id.btnFbSignUp).performClick()
        assertEquals(FacebookActivity::class.java.name, nextStarted().component!!.className)
        // The first profile has no email, so sign-up fails with an error toast and creates no
        // user.
        facebookSuccess(signUp)(JSONObject("""{"id":"11","first_name":"No","last_name":"Mail","facebookToken":"EAAno",
            "picture":{"data":{"url":""}}}"""))
        assertEquals(app.getString(R.string.sign_up_error), ShadowToast.getTextOfLatestToast())
        assertEquals(0, server.store().userCount())
        facebookSuccess(signUp)(JSONObject("""{"id":"10","first_name":"Fay","last_name":"Book","email":"fay@example.com",
            "link":"https://facebook.com/fay","picture":{"data":{"url":"https://graph.example/fay.jpg"}},"facebookToken":"EAAfay"}"""))
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        val profile = call("GET", "user/0", prefs.token).getAsJsonObject("data")
        assertEquals("Fay", profile.get("firstName").asString)
        assertEquals("https://graph.example/fay.jpg", profile.get("picture").asString)
        // The session token belongs to the user created with the Facebook email.
        assertEquals(server.store().userIdByEmail("fay@example.com"), server.store().userIdForToken(prefs.token))
    }

    @Test
    fun facebookProfileThatCannotBeFetchedShowsTheFacebookError() {
        val signUp = signUpWithTermsAccepted()
        signUp.findViewById<View>(R.id.btnFbSignUp).performClick()
        nextStarted()
        // logged in, but the Graph request for the profile fails (this machine has no network)
        facebookLogin(signUp).onSuccess(LoginResult(AccessToken("EAAfail", "app", "12", null, null, null, null, null, null),
                setOf(), setOf()))
        // The error toast is the Facebook one and not the generic sign-up error.
        waitUntil("the error") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.facebook_error) }
        assertEquals(0, server.store().userCount())
    }

    @Test
    fun googleAccountSignsInWithItsIdToken() {
        val signUp = signUpWithTermsAccepted()
        signUp.findViewById<View>(R.id.btnGoogleSignIn).performClick()
        assertEquals(SignInHubActivity::class.java.name, nextStarted().component!!.className)
        googleResult(signUp, """{"id":"g1","tokenId":"google-id-token","email":"gil@example.com","givenName":"Gil",
            "familyName":"Oogle","photoUrl":"https://lh3.example/gil.jpg"}""")
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        val profile = call("GET", "user/0", prefs.token).getAsJsonObject("data")
        assertEquals("gil@example.com", profile.get("email").asString)
        assertEquals("Oogle", profile.get("lastName").asString)
        // the id token is the Google identity: without an email it finds the same user
        val again = call("POST", "user/login/google", body = """{"googleToken":"google-id-token","link":"x"}""")
        assertEquals(server.store().userIdForToken(prefs.token),
                server.store().userIdForToken(again.getAsJsonObject("data").get("token").asString))
    }

    @Test
    fun linkedInRedirectWithCodeSignsIn() {
        val signUp = signUpWithTermsAccepted()
        signUp.findViewById<View>(R.id.btnLinkedSignIn).performClick()
        waitUntil("the LinkedIn page") { signUp.fragmentManager.findFragmentByTag("linked_in_web_view")?.view != null }
        val webView = signUp.fragmentManager.findFragmentByTag("linked_in_web_view").view!!.findViewById<WebView>(R.id.linkedInWebView)
        // The state parameter of the page the web view loaded is what a valid redirect has to echo
        // back.
        val state = Uri.parse(shadowOf(webView).lastLoadedUrl).getQueryParameter("state")
        // a redirect of another authorization attempt is not followed
        val foreign = Uri.parse("${LinkedInWebViewFragment.REDIRECT_URI}?code=li-code-0&state=other")
        assertFalse(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(foreign)))
        val redirect = Uri.parse("${LinkedInWebViewFragment.REDIRECT_URI}?code=li-code-1&state=$state")
        // The redirect with the matching state is taken over by the app (true) and signs in.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(redirect)))
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        val profile = call("GET", "user/0", prefs.token).getAsJsonObject("data")
        assertTrue(profile.get("email").asString.endsWith("@linkedin.example.com"))
        assertTrue(profile.get("picture").asString.contains("linkedin/media/"))
        // The login created exactly one user.
        assertEquals(1, server.store().userCount())
    }

    @Test
    fun linkedInDialogClosedWhileSigningInGetsNoLateAnswer() {
        val signUp = signUpWithTermsAccepted()
        signUp.findViewById<View>(R.id.btnLinkedSignIn).performClick()
        waitUntil("the LinkedIn page") { signUp.fragmentManager.findFragmentByTag("linked_in_web_view")?.view != null }
        val dialog = signUp.fragmentManager.findFragmentByTag("linked_in_web_view") as LinkedInWebViewFragment
        val webView = dialog.view!!.findViewById<WebView>(R.id.linkedInWebView)
        val state = Uri.parse(shadowOf(webView).lastLoadedUrl).getQueryParameter("state")
        // The dialog is dismissed before the redirect is handled.
        dialog.dismiss()
        // the sign-in then fails (no server answers), after the dialog is gone
        System.setProperty("omivoyage.server", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/")
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView,
                request(Uri.parse("${LinkedInWebViewFragment.REDIRECT_URI}?code=li-code-1&state=$state")))
        // The 500 ms sleep gives the background request time to fail, and idling the main looper
        // for a second runs anything it posted, so a late toast would show up here.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(ShadowToast.showedToast(app.getString(R.string.sign_up_error)))
    }

    @Test
    fun vkProfileNeedsAConfirmedEmailBeforeSignIn() {
        val signUp = signUpWithTermsAccepted()
        signUp.findViewById<View>(R.id.btnVkSignUp).performClick()
        assertEquals(VKServiceActivity::class.java.name, nextStarted().component!!.className)
        // The VK manager and its request listener are private and are read by reflection.
        val vkManager = field(signUp, "vkManager")
        val listener = field(vkManager, "vkRequestListener") as VKRequest.VKRequestListener
        listener.onComplete(VKResponse().apply {
            json = JSONObject("""{"response":[{"id":7,"first_name":"Vera","last_name":"Kontakt",
                "photo_200_orig":"https://vk.example/vera.jpg","screen_name":"vera","domain":"vera"}]}""")
        })
        // A VK profile has no email, so the screen asks for one in a dialog tagged
        // email_confirmation.
        val dialog = emailDialog(signUp, "email_confirmation")
        confirmEmail(dialog, "vera@example.com")
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        val profile = call("GET", "user/0", prefs.token).getAsJsonObject("data")
        assertEquals("vera@example.com", profile.get("email").asString)
        assertEquals("Vera", profile.get("firstName").asString)
        // The backend marks the email confirmed only after the right code.
        assertTrue(server.store().isEmailConfirmed("vera@example.com"))
    }

    @Test
    fun weChatAuthCodeLeadsThroughEmailConfirmationToSignIn() {
        // An answer with errCode 0 and an auth code counts as a successful WeChat login.
        val entry = weChatAnswers(SendAuth.Resp().apply { errCode = 0; code = "wx-code-1"; state = "com.torvarex.omivoyage" })
        val toSignUp = nextStarted()
        // The WeChat callback screen hands over to sign-up and finishes itself.
        assertTrue(entry.isFinishing)
        val signUp = launch(SignUpActivity::class.java, toSignUp)
        // WeChat's email dialog uses a different tag (email_confirm_dialog) from VK's.
        confirmEmail(emailDialog(signUp, "email_confirm_dialog"), "wei@example.com")
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        val profile = call("GET", "user/0", prefs.token).getAsJsonObject("data")
        assertEquals("wei@example.com", profile.get("email").asString)
        assertTrue(profile.get("picture").asString.contains("wechat/headimg/"))
    }

    @Test
    fun weChatLoginCancelledOrDeniedClosesItsCallbackScreen() {
        for (error in listOf(BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED)) {
            // Both a cancel and a denial close the callback screen without starting anything.
            val entry = weChatAnswers(SendAuth.Resp().apply { errCode = error; state = "com.torvarex.omivoyage" })
            assertTrue(entry.isFinishing)
            assertNull(shadowOf(app).nextStartedActivity)
        }
    }

    @Test
    fun afterLoginTheAccountIsSetUpAndTheNextStartGoesToMain() {
        prefs.saveCurrentLang("ES")
        val earlier = signIn("ana@example.com")
        // The account already exists with the subscription flag set and no purchase in the store,
        // so after login the flag has to sync back to off.
        call("POST", "user/edit", earlier, """{"subscription":true}""")
        val signUp = signUpWithTermsAccepted()
        googleResult(signUp, """{"id":"g2","tokenId":"t2","email":"ana@example.com","givenName":"Ana","familyName":"Lang",
            "photoUrl":"https://lh3.example/ana.jpg"}""")
        val main = nextStarted()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK makes MainActivity the only screen left in the task.
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        val me = server.store().userIdByEmail("ana@example.com")!!
        assertEquals(me, server.store().userIdForToken(prefs.token))
        // The setup after login runs asynchronously, so all four results are waited for together:
        // push token, language, loaded profile and subscription sync.
        waitUntil("push token, language, profile and subscription") {
            server.store().pushToken(me) != null && com.torvarex.omivoyage.profile.MyProfileSource.profile?.email == "ana@example.com" &&
                    call("GET", "user/0", prefs.token).getAsJsonObject("data").let { it.get("lang").asString == "ES" && !it.get("subscription").asBoolean }
        }
        assertEquals(FirebaseInstanceId.getInstance().token, server.store().pushToken(me))
        assertEquals("ES", server.store().pushLang(me))

        launch(SplashActivity::class.java)
        // With a session saved, the next start goes straight to MainActivity.
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }

    // ---------------------------------------------------------------------------------- helpers

    private fun signUpWithTermsAccepted(): SignUpActivity = launch(SignUpActivity::class.java).also {
        // Ticks the checkbox directly, which is enough for the sign-in buttons to work without
        // opening the terms page.
        it.findViewById<AppCompatCheckBox>(R.id.chbTerms).isChecked = true
    }

    /** The login callback the Facebook manager registered for the screen. */
    @Suppress("UNCHECKED_CAST")
    private fun facebookLogin(signUp: SignUpActivity): FacebookCallback<LoginResult> {
        // The callback manager keeps its callbacks in a private map. single fails unless exactly
        // one callback is registered, and its captured field val$callback is the login callback.
        val callbacks = field(signUp.facebookSignUpManager.callbackManager, "callbacks") as Map<Int, Any>
        return field(callbacks.values.single(), "val\$callback") as FacebookCallback<LoginResult>
    }

    /** The lambda the screen gave the Facebook manager for the Graph "me" JSON (with the token added). */
    @Suppress("UNCHECKED_CAST")
    private fun facebookSuccess(signUp: SignUpActivity): (JSONObject) -> Unit =
            field(facebookLogin(signUp), "\$onSuccess") as (JSONObject) -> Unit

    /** WeChat's answer to the login, through its SDK channel (which marks its intents with its token key). */
    private fun weChatAnswers(answer: SendAuth.Resp): WXEntryActivity {
        // The answer is serialized into a bundle, the form in which the WeChat channel carries it.
        val resp = Bundle().also { answer.toBundle(it) }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName; token = "com.tencent.mm.openapi.token"; content = "weixin://sendresp"; bundle = resp
        })
        // The token key extra is added to the intent that was sent, so WXEntryActivity handles it
        // as a WeChat answer.
        return launch(WXEntryActivity::class.java, nextStarted().putExtra("wx_token_key", "com.tencent.mm.openapi.token"))
    }

    /** What Google's sign-in screen returns for the account described by the JSON. */
    private fun googleResult(signUp: SignUpActivity, account: String) {
        // The account JSON receives the extra fields added here and goes into the result intent
        // under googleSignInAccount, with a success status beside it.
        val data = Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa(JSONObject(account)
                .put("expirationTime", "4102444800").put("obfuscatedIdentifier", "o").put("grantedScopes", JSONArray()).toString()))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        // onActivityResult is protected on Activity, so it is called by reflection with RC_SIGN_IN
        // and RESULT_OK, as if Google's screen had returned.
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
                .apply { isAccessible = true }.invoke(signUp, GoogleSignupManager.RC_SIGN_IN, Activity.RESULT_OK, data)
    }

    private fun emailDialog(signUp: SignUpActivity, tag: String): View {
        // The dialog's view exists only after the fragment has been shown, so the test waits for
        // it.
        waitUntil("the email dialog") { signUp.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return (signUp.supportFragmentManager.findFragmentByTag(tag) as EmailConfirmationDialog).view!!
    }

    /** Requests a code for the email, is refused a wrong one, then enters the one the backend sent. */
    private fun confirmEmail(dialog: View, email: String) {
        dialog.findViewById<MaterialEditText>(R.id.editEmail).setText(email)
        dialog.findViewById<AppCompatButton>(R.id.btnSendCode).performClick()
        // The code field appears only after the code has been requested.
        waitUntil("the code field") { dialog.findViewById<View>(R.id.cardActivationCode).visibility == View.VISIBLE }
        val code = server.store().emailCode(email)!!
        // The wrong code is the real one minus one, or 2 when the real code is 1. For example 57
        // becomes 56 and 1 becomes 2, so it never matches the real code and stays positive.
        dialog.findViewById<MaterialEditText>(R.id.editActivationCode).setText((if (code == 1) 2 else code - 1).toString())
        dialog.findViewById<AppCompatButton>(R.id.btnConfirmCode).performClick()
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.error_confirming_email) }
        // A refused code leaves the email unconfirmed.
        assertFalse(server.store().isEmailConfirmed(email))
        dialog.findViewById<MaterialEditText>(R.id.editActivationCode).setText(code.toString())
        // The right code is entered last; the callers then expect MainActivity to start.
        dialog.findViewById<AppCompatButton>(R.id.btnConfirmCode).performClick()
    }

    /**
     * A minimal main-frame GET redirect with no headers, for calling shouldOverrideUrlLoading
     * directly.
     */
    private fun request(url: Uri) = object : WebResourceRequest {
        override fun getUrl() = url
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * Looks through the declared fields of the owner's class, then of each superclass, and returns
     * the first match, the most derived one. It opens the field's access first and throws
     * NoSuchFieldException when no class up to the top has the name.
     */
    private fun field(owner: Any, name: String): Any {
        var type: Class<*>? = owner.javaClass
        while (type != null) {
            type.declaredFields.firstOrNull { it.name == name }?.let { return it.apply { isAccessible = true }.get(owner) }
            type = type.superclass
        }
        throw NoSuchFieldException(name)
    }

    /**
     * Lists the view and all its descendants depth-first, each parent before its children.
     */
    private fun views(view: View): List<View> =
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
