/*
 * Runs the sign-up screen. Each social-login button first requires the terms checkbox, then hands
 * off to a provider manager or SDK. The provider's result comes back through a callback or
 * onActivityResult, is turned into a request by SocialServicesDataMapper and is passed to
 * SignUpPresenter. The presenter answers through showError or redirectToNextScreen. On success the
 * returned token is saved and used to register the push token, set the profile language, fetch the
 * profile and refresh the subscription status, and then MainActivity opens on a cleared task.
 */
package com.torvarex.omivoyage.signup.ui

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE

import com.android.billingclient.api.PurchasesUpdatedListener
import com.facebook.internal.CallbackManagerImpl
import com.torvarex.domain.use_cases.profile.EditProfileUsecaseImpl
import com.torvarex.domain.use_cases.profile.UpdatePushTokenUsecaseImpl
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.profile.AppLang
import com.torvarex.entities.profile.EditProfileRequest
import com.torvarex.entities.profile.PushTokenRequest
import com.torvarex.entities.sign_up.SignUpResponse
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.base.activity.BaseActivity
import com.torvarex.omivoyage.entity_mapping.WeChatProfileParcel
import com.torvarex.omivoyage.main.MainActivity
import com.torvarex.omivoyage.payment.SubscriptionController
import com.torvarex.omivoyage.profile.MyProfileSource
import com.torvarex.omivoyage.signup.LinkedInWebViewFragment
import com.torvarex.omivoyage.signup.SocialServicesDataMapper
import com.torvarex.omivoyage.signup.di.ui.DaggerSignUpUiComponent
import com.torvarex.omivoyage.signup.di.ui.SignUpPresenterModule
import com.torvarex.omivoyage.signup.di.ui.SignUpUiComponent
import com.torvarex.omivoyage.signup.di.ui.SignupSdkModule
import com.torvarex.omivoyage.signup.managers.FacebookSignupManager
import com.torvarex.omivoyage.signup.managers.GoogleSignupManager
import com.torvarex.omivoyage.signup.managers.LinkedInSignupManager
import com.torvarex.omivoyage.signup.managers.VkSignupManager
import com.torvarex.omivoyage.signup.managers.WeChatSignupManager
import com.torvarex.omivoyage.utils.data.PreferencesHelper
import com.torvarex.omivoyage.utils.recordFacebookLogin
import com.torvarex.omivoyage.utils.recordGoogleLogin
import com.torvarex.omivoyage.utils.recordLinkedLogin
import com.torvarex.omivoyage.wxapi.WXEntryActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.iid.FirebaseInstanceId
import com.linkedin.platform.LISessionManager
import com.vk.sdk.VKSdk

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_signup.*

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.browse
import org.jetbrains.anko.toast
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.json.JSONException

class SignUpActivity : BaseActivity(), SignUpView, AnkoLogger {

    @Inject
    lateinit var presenter: SignUpPresenter

    @Inject
    lateinit var facebookSignUpManager: FacebookSignupManager

    @Inject
    lateinit var googleSignUpManager: GoogleSignupManager

    @Inject
    lateinit var mapper: SocialServicesDataMapper

    @Inject
    lateinit var linkedSignUpManager: LinkedInSignupManager

    /**
     * Built by hand in initDependencies rather than injected, so it exists only after onCreate has
     * called that method.
     */
    private lateinit var vkManager: VkSignupManager

    private lateinit var weChatManager: WeChatSignupManager

    private lateinit var component: SignUpUiComponent

    /**
     * Filled from the intent extras when WeChat hands a profile back; a non-null value makes
     * onCreate open the email confirmation dialog.
     */
    private var weChatProfileParcel: WeChatProfileParcel? = null

    private var termsClicked = false

    /**
     * Created directly rather than injected; updateData uses it to send the Firebase push token.
     */
    private val updateTokenUsecase = UpdatePushTokenUsecaseImpl()

    override fun handleExtras(extras: Bundle?) {
        super.handleExtras(extras)
        if (extras != null) {
            // Stays null when the extra is absent, and then onCreate skips the WeChat dialog.
            weChatProfileParcel = extras.getParcelable(WXEntryActivity.WE_CHAT_INFO_EXTRA)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup)
        // Must run before the Facebook callback is registered below, because that call uses the
        // injected manager straight away.
        initDependencies()
        btnGoogleSignIn.onClick {
            if (checkIfAgreedToTerms()) return@onClick
            // The spinner stays visible until showError, an error callback or redirectToNextScreen
            // hides it.
            pbSignup.visibility = VISIBLE
            googleSignUpManager.signIn()
        }
        btnLinkedSignIn.onClick {
            if (checkIfAgreedToTerms()) return@onClick
            val fragment = LinkedInWebViewFragment()
            // The LinkedIn flow runs inside this web view fragment instead of an activity result.
            fragment.show(fragmentManager, "linked_in_web_view")
        }
        facebookSignUpManager.registerCallback(btnFb, onSuccess = {
            try {
                // A JSONException from mapping the Facebook result ends in showError, which hides
                // the spinner and shows a toast.
                val request = mapper.mapFacebook(it)
                presenter.signUpWithFacebook(request)
                recordFacebookLogin(true)
            } catch (ex: JSONException) {
                ex.printStackTrace()
                showError()
            }
        }, onError = {
            toast(R.string.facebook_error)
            recordFacebookLogin(false)
            pbSignup.visibility = GONE
        })
        btnFbSignUp.onClick {
            if (checkIfAgreedToTerms()) return@onClick
            // Clicks the Facebook button that holds the registered callback, so the terms check
            // here guards the Facebook flow.
            btnFb.performClick()
        }
        btnVkSignUp.onClick {
            if (checkIfAgreedToTerms()) return@onClick
            // Asks VK for the "photos" scope; the result returns through onActivityResult.
            VKSdk.login(this@SignUpActivity, "photos")
        }
        btnWeChatSignup.onClick {
            if (checkIfAgreedToTerms()) return@onClick
            weChatManager.login()
        }
        // Opening the terms also ticks the checkbox, so the user counts as agreeing once they have
        // opened the page.
        txtTermsOfService.onClick {
            termsClicked = true
            if (termsClicked) {
                chbTerms.isChecked = true
            }
            browse(getTermsOfServiceUrl())
        }
        // Adds the underline flag to the existing paint flags, keeping any flags already set.
        txtTermsOfService.paintFlags = txtTermsOfService.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        txtTermsOfService.text = getString(R.string.terms_of_service) + " " + getString(R.string.and) + " " +
                getString(R.string.privacy_policy)
        // When WeChat has returned a profile, the terms box is ticked and the user must confirm an
        // email in the dialog, which receives the parcel and a WeChat flag.
        if (weChatProfileParcel != null) {
            val dialog = EmailConfirmationDialog()
            weChatProfileParcel?.let {
                chbTerms.isChecked = true
                dialog.arguments = bundleOf(
                        EmailConfirmationDialog.WCHAT_REQUEST to it,
                        EmailConfirmationDialog.IS_WCHAT_LOGIN_ARG to true
                )
                dialog.show(supportFragmentManager, "email_confirm_dialog")
            }
        }
    }

    private fun getTermsOfServiceUrl(): String {
        // Picks the terms page for the saved app language; a missing preferences instance or an
        // unlisted language falls back to the English page.
        return when (PreferencesHelper.getInstance(this)?.currentLang) {
            AppLang.EN -> "http://www.travel-terms.example/en/CGU/"
            AppLang.RU -> "http://www.travel-terms.example/ru/CGU/"
            AppLang.FR -> "http://www.travel-terms.example/fr/CGU/"
            AppLang.CN -> "http://www.travel-terms.example/zh/CGU/"
            AppLang.ES -> "http://www.travel-terms.example/es/CGU/"
            AppLang.PL -> "http://www.travel-terms.example/pl/CGU/"
            AppLang.PT -> "http://www.travel-terms.example/pt2/CGU/"
            AppLang.IT -> "http://www.travel-terms.example/it/CGU/"
            else -> "http://www.travel-terms.example/en/CGU/"
        }
    }

    private fun updateData(token: String) {
        // May be null if Firebase has no token yet, and then only the profile language update
        // below is sent.
        val firebaseToken = FirebaseInstanceId.getInstance().token
        // The double-bang throws if the preferences instance is null.
        val fp = PreferencesHelper.getInstance(this)!!
        // Errors are only printed; a failed push-token update does not block sign-up.
        val pushObserver = object : DefaultObserver<BaseApiResponse>() {
            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onComplete() {
            }

            override fun onNext(t: BaseApiResponse) {
            }
        }
        firebaseToken?.apply {
            updateTokenUsecase.updateToken(pushObserver, token, PushTokenRequest(this, fp.currentLang.code))
        }

        val pObserver = object : DefaultObserver<BaseApiResponse>() {
            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onComplete() {
            }

            override fun onNext(t: BaseApiResponse) {
            }
        }
        // Sends the current app language code to the profile with the new auth token.
        EditProfileUsecaseImpl().edit(pObserver, token, EditProfileRequest(lang = fp.currentLang.code))
    }

    /**
     * Returns true when the box is unticked, after showing a toast, so callers return early on
     * true.
     */
    private fun checkIfAgreedToTerms(): Boolean {
        if (!chbTerms.isChecked) {
            val message = getString(R.string.accept_terms)
            toast(message)
            return true
        }
        return false
    }

    override fun showError() {
        pbSignup.visibility = GONE
        toast(R.string.sign_up_error)
    }

    override fun redirectToNextScreen(response: SignUpResponse) {
        pbSignup.visibility = GONE
        // A response without a token is treated as failure: the user only sees a toast and stays
        // on this screen.
        if (response.tokenResponse != null) {
            PreferencesHelper.getInstance(this)?.saveToken(response.tokenResponse!!.token)
            updateData(response.tokenResponse!!.token)
            // The empty callback means the fetched profile is not used here.
            MyProfileSource.fetchProfile(response.tokenResponse!!.token) {

            }

            // The purchase listener does nothing; the controller is only used to refresh the
            // subscription status with the new token.
            SubscriptionController(this, PurchasesUpdatedListener { _, _ -> })
                    .updateSubStatus(response.tokenResponse!!.token)

            val intent = Intent(this, MainActivity::class.java)
            // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from MainActivity
            // does not return to sign-up.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        } else {
            toast(R.string.authorization_token_error)
        }
    }

    private fun resolveLinkedInData() {
        // On success the LinkedIn data is mapped and passed to the presenter; on failure the
        // spinner is hidden and an error toast is shown.
        linkedSignUpManager.resolveLinkedInData(updateUI = {
            val req = mapper.mapLinkedInRequest(it)
            presenter.signUpWithLinkedIn(req)
            recordLinkedLogin(true)
        }, onError = {
            pbSignup.visibility = GONE
            toast(R.string.sign_up_error)
        })
    }

    private fun initDependencies() {
        component = DaggerSignUpUiComponent.builder()
                .signUpPresenterModule(SignUpPresenterModule(this))
                .signupSdkModule(SignupSdkModule(this))
                .build()
        // Fills the @Inject fields; any use of them before this line throws an uninitialized
        // lateinit error.
        component.inject(this)
        vkManager = VkSignupManager(this)
        weChatManager = WeChatSignupManager(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Google, LinkedIn and Facebook results are routed only when vkManager.onLoginResult
        // returns true for this result.
        if (vkManager.onLoginResult(requestCode, resultCode, data)) {
            if (requestCode == GoogleSignupManager.RC_SIGN_IN) {
                resolveGoogleData(data)
            } else if (requestCode == 3672) {
                // LinkedIn SDK auth request code
                LISessionManager.getInstance(applicationContext).onActivityResult(this, requestCode, resultCode, data)
            } else if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
                // Passes the result to the Facebook callback manager, which then calls the
                // onSuccess or onError lambdas registered in onCreate.
                facebookSignUpManager.callbackManager.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun resolveGoogleData(data: Intent?) {
        // Reads the Google account result from the returned intent.
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        googleSignUpManager.handleSignInResult(
                task,
                updateUI = {
                    if (it != null) {
                        val req = mapper.mapGoogleRequest(it)
                        // If the account has an email but no first name, sign-in is started again
                        // through the same button, which checks the terms again, instead of
                        // signing up with incomplete data.
                        if (req.email != null && req.firstName == null) {
                            btnGoogleSignIn.performClick()
                            return@handleSignInResult
                        }
                        presenter.signUpWithGoogle(req)
                        recordGoogleLogin(true)
                    } else {
                        // A null account counts as failure: the spinner is hidden and an error
                        // toast is shown.
                        pbSignup.visibility = GONE
                        toast(R.string.sign_up_error)
                    }
                })
    }
}
