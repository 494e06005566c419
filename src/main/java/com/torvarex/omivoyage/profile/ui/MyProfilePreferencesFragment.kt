/*
 * Runs the signed-in user's settings screen. It loads the profile through the fetch presenter and
 * shows the name, rating, avatar and notification switch. Each change (language, notifications,
 * subscription) goes to the edit presenter as a partial EditProfileRequest. Dagger injection and
 * the token read in onViewCreated must come before any presenter call, and that one token is
 * reused by every later request. The fragment is the view callback for all three presenters: fetch
 * and logout are attached in onResume and disposed in onPause. Logout clears stored preferences
 * except the language, signs out of Facebook and Google, and restarts at sign-up.
 */
package com.torvarex.omivoyage.profile.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.SwitchCompat
import android.support.v7.widget.Toolbar

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.facebook.login.LoginManager
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.profile.EditProfileRequest
import com.torvarex.entities.profile.ProfileResponse
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.base.activity.BaseActivity
import com.torvarex.omivoyage.base.fragment.BaseFragment
import com.torvarex.omivoyage.base.fragment.requireView
import com.torvarex.omivoyage.confirmation.ui.ConfirmationActivity
import com.torvarex.omivoyage.main.MainActivity
import com.torvarex.omivoyage.payment.SubscriptionController
import com.torvarex.omivoyage.profile.MyProfileSource
import com.torvarex.omivoyage.profile.di.ui.DaggerMyProfileUIComponent
import com.torvarex.omivoyage.profile.di.ui.edit.EditProfilePresenterModule
import com.torvarex.omivoyage.profile.di.ui.fetch.FetchProfilePresenterModule
import com.torvarex.omivoyage.profile.di.ui.logout.LogoutPresenterModule
import com.torvarex.omivoyage.profile.ui.presenter.EditProfilePresenter
import com.torvarex.omivoyage.profile.ui.presenter.EditProfileView
import com.torvarex.omivoyage.profile.ui.presenter.FetchProfilePresenter
import com.torvarex.omivoyage.profile.ui.presenter.FetchProfileView
import com.torvarex.omivoyage.profile.ui.presenter.LogoutPresenter
import com.torvarex.omivoyage.profile.ui.presenter.LogoutView
import com.torvarex.omivoyage.signup.ui.SignUpActivity
import com.torvarex.omivoyage.utils.recordLogout
import com.torvarex.omivoyage.utils.data.PreferencesHelper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

import de.hdodenhof.circleimageview.CircleImageView

import javax.inject.Inject

import org.angmarch.views.NiceSpinner
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info
import org.jetbrains.anko.sdk25.coroutines.onCheckedChange
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.support.v4.alert
import org.jetbrains.anko.support.v4.email
import org.jetbrains.anko.support.v4.share
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.toast

class MyProfilePreferencesFragment : BaseFragment(), FetchProfileView, EditProfileView, LogoutView, AnkoLogger {


    @Inject
    lateinit var editProfilePresenter: EditProfilePresenter

    @Inject
    lateinit var fetchProfilePresenter: FetchProfilePresenter

    @Inject
    lateinit var logoutPresenter: LogoutPresenter

    /**
     * Assigned once in onViewCreated from stored preferences, and passed to every fetch, edit and
     * logout call, so none of those may run earlier.
     */
    private lateinit var token: String

    private var prefs: PreferencesHelper? = null

    /**
     * Stays 0 when the fragment is created without arguments, and that 0 is then sent to
     * fetchProfile.
     */
    private var userId: Long = 0L

    companion object {

        val AVATAR_CODE = 3213

        val TAKE_PICTURE_CODE = 5554

        /**
         * Extra key set to true on the MainActivity intent that is started after a language
         * change.
         */
        val UPDATE_LANG_TAB_EXTRA = "UPDATE_LANG_TAB_EXTRa"

        val USER_ID_ARG = "user_id_arg"

        /**
         * Request code for UserProfileInfoActivity; onActivityResult refetches the profile when
         * that screen returns RESULT_OK with it.
         */
        val update_avatar_code = 543

        /**
         * Stores the Int id widened to Long under USER_ID_ARG. Filling the bundle after attaching
         * it still works because setArguments keeps the same Bundle object.
         */
        fun newInstance(userId: Int): MyProfilePreferencesFragment {
            val args = Bundle()
            val fragment = MyProfilePreferencesFragment()
            fragment.arguments = args
            args.putLong(USER_ID_ARG, userId.toLong())
            return fragment
        }
    }

    /**
     * A null bundle leaves userId at its default of 0.
     */
    override fun handleArguments(args: Bundle?) {
        super.handleArguments(args)
        if (args != null) {
            userId = args.getLong(USER_ID_ARG)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile_prefs_new, container, false)
    }

    private var langAdapter: ArrayAdapter<CharSequence>? = null


    /**
     * The order matters: inject the presenters, then read the token, then fetch. Reordering would
     * touch uninitialised lateinit fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDependencies()
        // Clears the navigation icon on the host activity's toolbar, not on a toolbar owned by
        // this fragment.
        activity?.findViewById<Toolbar>(R.id.toolbar)?.navigationIcon = null
        prefs = PreferencesHelper.getInstance(context!!)
        // A null stored token throws here, so the screen assumes the user is already signed in.
        token = prefs?.token!!
        fetchProfilePresenter.fetchProfile(token, userId)

        requireView().findViewById<AppCompatTextView>(R.id.txtConfirmation).onClick {
            startActivity<ConfirmationActivity>()
        }

        requireView().findViewById<FrameLayout>(R.id.containerLogout).onClick {
            // Only the positive button starts logout; the negative button just closes the dialog.
            alert(getString(R.string.want_to_logout), null) {
                title = getString(R.string.logout)
                positiveButton(android.R.string.yes) {
                    logoutPresenter.logout(token)
                }
                negativeButton(android.R.string.no) {

                }
            }.show()
        }

        requireView().findViewById<AppCompatTextView>(R.id.txtAbout).onClick {
            toast("Omivoyage version 1.1.1")
        }

        requireView().findViewById<AppCompatTextView>(R.id.txtShare).onClick {
            share(getString(R.string.settings_share))
        }

        requireView().findViewById<AppCompatTextView>(R.id.txtFeedback).onClick {
            // The subject reads the profile cached by fillProfile; before the first fetch, Kotlin
            // string templates print the missing names as "null". The body is getAndroidVersion
            // plus the device model.
            email("support@travel-app.example", "Feedback from ${MyProfileSource.profile?.firstName} ${MyProfileSource.profile?.lastName}", getAndroidVersion() + "\nDevice:" + Build.MODEL)
        }


        // Purchase results arrive here, not in the purchaseSubscription callback. The profile is
        // flagged as subscribed only when the response is OK, the list is non-null, and its first
        // entry has a purchase token and the SUBSCRIPTION sku. Every other purchase is only
        // logged.
        val subController = SubscriptionController(activity!!, PurchasesUpdatedListener { responseCode, purchases ->
            info(purchases)
            info(responseCode)
            if(responseCode == BillingClient.BillingResponse.OK && purchases != null && purchases[0].purchaseToken != null) {
                if(purchases[0].sku == SubscriptionController.SUBSCRIPTION)
                    editProfilePresenter.editProfile(token, EditProfileRequest(
                            subscription = true
                    ))
            }
        })


        requireView().findViewById<AppCompatTextView>(R.id.txtSubscription).onClick {
            // This callback only logs the response code; the profile update comes from the
            // listener above.
            subController.purchaseSubscription {
                info("Response code sub = $it")
            }
        }


        // The adapter must exist before the selection listener below reads langAdapter.
        initLangSpinner()

        requireView().findViewById<NiceSpinner>(R.id.spLang).setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position indexes the sorted list built in initLangSpinner, so it maps to the
                // same entry the spinner shows.
                val lang = langAdapter?.getItem(position).toString()
                // Only the language field is sent; other profile fields are left out of the
                // request.
                editProfilePresenter.editProfile(token, EditProfileRequest(
                        lang = lang
                ))

                prefs?.saveCurrentLang(lang!!)

                // Restart the main screen shortly after so the new language is applied
                Handler().postDelayed({
                    // A fragment left in the meantime has no activity to restart.
                    if (!isAdded) return@postDelayed
                    val intent = Intent(activity, MainActivity::class.java)
                    intent.putExtra(UPDATE_LANG_TAB_EXTRA, true)
                    startActivity(intent)
                    activity?.finish()
                }, 300L)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        })

    }


    /**
     * Builds the text used in the feedback mail body, for example "Android SDK: 28 (9)" for SDK
     * level 28 on release 9.
     */
    fun getAndroidVersion(): String {
        val release = Build.VERSION.RELEASE
        val sdkVersion = Build.VERSION.SDK_INT
        return "Android SDK: $sdkVersion ($release)"
    }

    /**
     * Refetches whenever a pager shows this page. The isAdded check skips calls made while the
     * fragment is not attached to an activity.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isAdded) {
            fetchProfilePresenter.fetchProfile(token, userId)
        }
    }

    /**
     * Sorts the language array alphabetically so that adapter positions and the selected index
     * refer to the same order. The current language code is looked up in that sorted list, and
     * indexOf gives -1 when the code is not in it.
     */
    private fun initLangSpinner() {
        val langs = resources.getStringArray(R.array.langs).toMutableList()
        langs.sort()

        langAdapter = ArrayAdapter(activity, android.R.layout.simple_spinner_item, langs.map { it as CharSequence })
        langAdapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        requireView().findViewById<NiceSpinner>(R.id.spLang).setAdapter(langAdapter)
        // The negative bottom padding is passed straight to the spinner's drop-down list.
        requireView().findViewById<NiceSpinner>(R.id.spLang).setDropDownListPaddingBottom(-50)
        requireView().findViewById<NiceSpinner>(R.id.spLang).setSelectedIndex(langs.indexOf(prefs?.getCurrentLang()?.code))
    }


    override fun showFetchProfileProgress() {

    }

    private fun initDependencies() {
        DaggerMyProfileUIComponent.builder()
                .editProfilePresenterModule(EditProfilePresenterModule(this))
                .fetchProfilePresenterModule(FetchProfilePresenterModule(this, context!!))
                .logoutPresenterModule(LogoutPresenterModule(this))
                .build().inject(this)
    }

    /**
     * Called by the fetch presenter on success. Caching the profile in MyProfileSource makes the
     * names available to the feedback mail.
     */
    override fun fillProfile(response: ProfileResponse) {

        val profile = response.profile

        MyProfileSource.profile = response.profile

        // An empty or null picture leaves the avatar view unchanged. Glide shows the same person
        // icon while loading and when loading fails.
        if (!profile.picture.isNullOrEmpty()) {
            Glide.with(context!!)
                    .load(profile.picture)
                    .apply(RequestOptions()
                            .error(R.drawable.ic_person_white)
                            .placeholder(R.drawable.ic_person_white)
                            .fitCenter())
                    .into(requireView().findViewById<CircleImageView>(R.id.imgAvatar))

        }

        requireView().findViewById<AppCompatTextView>(R.id.txtFirstName).setText(profile.firstName + " " + profile.lastName)
        // The rating is formatted into the rating_placeholder string resource.
        requireView().findViewById<AppCompatTextView>(R.id.txtRating).text = getString(R.string.rating_placeholder, profile.rating)
        info("Rating = " + profile.rating)
        // Re-registered on every fetch, with the new listener replacing the old one. It opens the
        // profile info screen for a result.
        requireView().findViewById<LinearLayout>(R.id.containerProfileMain).onClick {
            startActivityForResult(Intent(activity, UserProfileInfoActivity::class.java), update_avatar_code)
        }

        // Setting the checked state before attaching the listener keeps the first fill from
        // sending a notifications edit.
        requireView().findViewById<SwitchCompat>(R.id.switchNotifications).isChecked = profile.notifications
        // Each toggle sends only the notifications flag.
        requireView().findViewById<SwitchCompat>(R.id.switchNotifications).onCheckedChange { _, isChecked ->
            editProfilePresenter.editProfile(token, EditProfileRequest(
                    notifications = isChecked
            ))
        }
    }

    override fun showLogoutProgress() {
        requireView().findViewById<ProgressBar>(R.id.pbLogout).visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or result is ignored here after the base class handles it.
        if (requestCode == update_avatar_code && resultCode == Activity.RESULT_OK) {
            fetchProfilePresenter.fetchProfile(token, userId)
        }
    }


    override fun hideFetchProfileProgress() {

    }

    override fun showFetchError() {
        toast(R.string.profile_fetch_error)
    }

    /**
     * Runs after every successful edit, including notification and subscription edits. It re-saves
     * the spinner's language only when the selected index is not 0.
     */
    override fun onUpdatedProfile(response: BaseApiResponse) {
        toast(R.string.profile_updated)
        if(requireView().findViewById<NiceSpinner>(R.id.spLang) != null && requireView().findViewById<NiceSpinner>(R.id.spLang).selectedIndex != 0) {
            val lang = langAdapter?.getItem(requireView().findViewById<NiceSpinner>(R.id.spLang).selectedIndex)
            prefs?.saveCurrentLang(lang.toString())
        }

    }

    override fun showEditProgress() {

    }

    override fun hideEditProgress() {

    }

    /**
     * A null message produces no toast.
     */
    override fun showEditError(message: String?) {
        message?.let { toast(it) }
    }

    override fun showLogoutError() {
        toast(R.string.logout_error)
    }

    override fun hideLogoutProgress() {
        requireView().findViewById<ProgressBar>(R.id.pbLogout).visibility = View.GONE
    }

    /**
     * The language code is read before clearPreferences and written back after it, so the chosen
     * language survives logout while everything else is cleared.
     */
    override fun logoutFromApp(response: BaseApiResponse) {
        val prefsHelper = PreferencesHelper.getInstance(context!!)
        val lang = prefsHelper?.getCurrentLang()?.code
        prefsHelper?.clearPreferences()
        prefsHelper?.saveCurrentLang(lang!!)
        LoginManager.getInstance().logOut()
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .build()


        // The Google client is built with the same default sign-in options plus email and profile
        // before signing out.
        GoogleSignIn.getClient((activity as BaseActivity), gso).signOut()
        recordLogout()
        val intent = Intent(activity, SignUpActivity::class.java)
        // NEW_TASK together with CLEAR_TASK removes the existing back stack, so back from sign-up
        // does not return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    /**
     * Disposing on pause and reattaching in onResume limits fetch and logout callbacks to the time
     * the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        fetchProfilePresenter.dispose()
        logoutPresenter.dispose()
    }

    override fun onResume() {
        super.onResume()
        fetchProfilePresenter.attachView(this)
        logoutPresenter.attachView(this)
    }


}
