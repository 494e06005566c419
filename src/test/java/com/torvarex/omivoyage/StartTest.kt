/*
 * Robolectric tests for the splash screen, which shows user and trip counts from the backend and
 * then opens the next screen. With no users it opens SignUpActivity with OnBoardingActivity above
 * it. With a token saved in the app it opens MainActivity and loads that user's profile. If the
 * splash is left at once, it opens nothing.
 */
package com.torvarex.omivoyage

import android.support.v7.widget.AppCompatTextView
import com.torvarex.omivoyage.base.splash.SplashActivity
import com.torvarex.omivoyage.main.MainActivity
import com.torvarex.omivoyage.onboarding.OnBoardingActivity
import com.torvarex.omivoyage.signup.ui.SignUpActivity
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class StartTest : AppTestCase() {

    @Test
    fun emptyBackendShowsZeroCountsAndOpensSignUpUnderOnboarding() {
        val splash = launch(SplashActivity::class.java)
        // Polling on the users count stops the test only once the backend answer has been bound,
        // so the trips count read next is already the loaded value.
        waitUntil("the counts") { splash.findViewById<AppCompatTextView>(R.id.txtUsersCount).text == "0" }
        assertEquals("0", splash.findViewById<AppCompatTextView>(R.id.txtTripsCount).text.toString())
        // one task: OnBoardingActivity on top of SignUpActivity
        assertEquals(OnBoardingActivity::class.java.name, nextStarted().component!!.className)
        assertEquals(SignUpActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun countsComeFromTheBackendAndASavedTokenOpensMain() {
        // Only ann signs in through signInApp, so the profile awaited below must be hers. Bob's
        // backend-only sign-in still raises the users count to 2.
        signInApp("ann@example.com")
        signIn("bob@example.com")
        val splash = launch(SplashActivity::class.java)
        waitUntil("the counts") { splash.findViewById<AppCompatTextView>(R.id.txtUsersCount).text == "2" }
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        waitUntil("the profile") { com.torvarex.omivoyage.profile.MyProfileSource.profile?.email == "ann@example.com" }
    }

    @Test
    fun splashLeftBeforeItsDelayOpensNothing() {
        // Setup alone is used here, with no wait, so the splash is torn down while its delayed
        // start is still pending.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        splash.pause().stop().destroy() // back, at once
        // Advancing the main looper by three seconds runs any work posted for that span; with the
        // activity destroyed, none of it may start a screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
