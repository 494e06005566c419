/*
 * Splash screen that shows user and trip counts while it waits to send the user on. onCreate
 * starts the stats request and posts one routing Runnable on a Handler with a 2500 ms delay. When
 * stats arrive, setData reposts it to run 1000 ms later. The Runnable picks the next screen from
 * the token and entersCount stored in PreferencesHelper. The presenter holds this activity as its
 * view only between onResume and onPause.
 */
package com.torvarex.omivoyage.base.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.TaskStackBuilder
import android.support.v7.widget.AppCompatTextView
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import com.android.billingclient.api.PurchasesUpdatedListener
import com.torvarex.entities.sign_up.TripsUsersCount
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.base.activity.BaseActivity
import com.torvarex.omivoyage.main.MainActivity
import com.torvarex.omivoyage.onboarding.OnBoardingActivity
import com.torvarex.omivoyage.payment.SubscriptionController
import com.torvarex.omivoyage.profile.MyProfileSource
import com.torvarex.omivoyage.signup.ui.SignUpActivity
import com.torvarex.omivoyage.utils.data.PreferencesHelper
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity

class SplashActivity : BaseActivity(), GetStatsView, AnkoLogger {

    private lateinit var presenter : GetStatsPresenter
    private lateinit var handler : Handler
    private lateinit var splashEndedAction : Runnable

    override fun onCreate(savedInstanceState: Bundle?) {

        // Window flags and the no-title feature are set before setContentView, because
        // requestWindowFeature must come before any content is added.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        createTitleSpan()

        val instance = PreferencesHelper.getInstance(this@SplashActivity)

        presenter = GetStatsPresenterImpl(this, this)
        presenter.getStats()

        //Get token
        val token = instance?.token

        //On splash ended action
        handler = Handler()
        // With no token and entersCount above zero, this builds a back stack with
        // OnBoardingActivity on top of SignUpActivity. With no token otherwise, it opens
        // SignUpActivity with a fade. With a token, it fetches the profile, passing a callback
        // that refreshes the subscription status, and opens MainActivity.
        splashEndedAction = Runnable {

            when {
                token == null -> when {

                //Opens the OnBoardingActivity on top of the SignUpActivity
                    instance?.entersCount!! > 0 -> {
                        TaskStackBuilder.create(this)
                                .addNextIntentWithParentStack(intentFor<SignUpActivity>())
                                .addNextIntent(intentFor<OnBoardingActivity>())
                                .startActivities()
                    }

                //Directs to the SignUpActivity
                    else -> {
                        startActivity<SignUpActivity>()
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                    }
                }

                else -> {
                    MyProfileSource.fetchProfile(token) {
                        updateSubStatus(token)
                    }
                    val intent = intentFor<MainActivity>()
                    // NEW_TASK together with CLEAR_TASK removes the splash and the rest of the
                    // task, so Back from MainActivity does not return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                }
            }
        }

        // Example: if stats arrive at 800 ms, setData cancels this post and routing happens at
        // 1800 ms. If the stats fail or never arrive, routing stays at 2500 ms.
        handler.postDelayed(splashEndedAction, 2500)
    }

    fun updateSubStatus(token: String) {
        // The purchases listener is empty, so purchase updates sent to it are ignored here.
        SubscriptionController(this, PurchasesUpdatedListener { _, _ ->

        }).updateSubStatus(token)
    }

    //Creates the "OMIVOYAGE" header text
    private fun createTitleSpan() {
        val sb = SpannableStringBuilder()
        val strtitle = SpannableString("OMIVOYAGE")
        // Colours indices 3 and 4, "VO", blue, because the end index 5 is exclusive.
        strtitle.setSpan(ForegroundColorSpan(this@SplashActivity.resources.getColor(R.color.colorBlue)), 3, 5, 0) // set color
        sb.append(strtitle)
        val txtTitle = findViewById<AppCompatTextView>(R.id.txtSignupTitle)
        txtTitle.setText(sb, TextView.BufferType.SPANNABLE)
    }

    override fun showGetStatsProgress() {
        findViewById<ProgressBar>(R.id.pbUsers).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.pbTrips).visibility = View.VISIBLE
        // INVISIBLE keeps the space of the count texts in the layout, while hideGetStatsProgress
        // uses GONE so the bars stop taking space.
        findViewById<AppCompatTextView>(R.id.txtUsersCount).visibility = View.INVISIBLE
        findViewById<AppCompatTextView>(R.id.txtTripsCount).visibility = View.INVISIBLE
    }

    override fun hideGetStatsProgress() {
        findViewById<ProgressBar>(R.id.pbUsers).visibility = View.GONE
        findViewById<ProgressBar>(R.id.pbTrips).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.txtUsersCount).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(R.id.txtTripsCount).visibility = View.VISIBLE
    }

    override fun setData(stats: TripsUsersCount) {

        // Cancelling first leaves only one routing post pending, so the 1000 ms delay replaces
        // what is left of the 2500 ms one.
        handler.removeCallbacks(splashEndedAction)

        findViewById<AppCompatTextView>(R.id.txtUsersCount).text = stats.usersCount.toString()
        findViewById<AppCompatTextView>(R.id.txtTripsCount).text = stats.tripsCount.toString()

        handler.postDelayed(splashEndedAction, 1000)
    }

    override fun onPause() {
        super.onPause()
        // Detaching makes the observer drop late results, so stats that arrive while the screen is
        // paused neither update it nor shorten the delay.
        presenter.dispose()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }

    override fun onDestroy() {
        // A splash left before the delay ends opens no screen afterwards.
        handler.removeCallbacks(splashEndedAction)
        super.onDestroy()
    }
}
