/*
 * Robolectric tests that drive the own-profile tab, another user's profile, the confirmation
 * screen and the subscription sync against the test backend, and check both what the screens show
 * and what the backend holds afterwards. Each test first builds backend state with direct API
 * calls through the private helpers: trips, join requests, accepted requests and subscribed users.
 * It then launches an activity, acts on its views and waits on a condition, because the screens
 * fill in asynchronously. Picker results are handed back through the activity shadow, and the
 * Result observer captures what repositories and use cases emit when they are called directly.
 */
package com.torvarex.omivoyage

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.support.v4.view.ViewPager
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SwitchCompat
import android.support.v7.widget.Toolbar
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.torvarex.data.repository.confirmation.ConfirmationRepositoryImpl
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.profile.AppLang
import com.torvarex.entities.profile.ConfirmationCodeResponse
import com.torvarex.omivoyage.base.splash.SplashActivity
import com.torvarex.omivoyage.confirmation.di.domain.PhoneConfirmationModule
import com.torvarex.omivoyage.confirmation.ui.ConfirmationActivity
import com.torvarex.omivoyage.main.MainActivity
import com.torvarex.omivoyage.profile.MyProfileSource
import com.torvarex.omivoyage.profile.ui.UserProfileInfoActivity
import com.torvarex.omivoyage.push_notifications.data.UpdateAction
import com.torvarex.omivoyage.signup.ui.SignUpActivity
import io.reactivex.observers.DefaultObserver
import java.awt.image.BufferedImage
import java.io.File
import java.net.ServerSocket
import java.net.URL
import javax.imageio.ImageIO
import org.angmarch.views.NiceSpinner
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class ProfileTest : AppTestCase() {

    /**
     * Departure is one day after now and arrival two days after, since 86400000 ms is 24 hours, so
     * the trip always lies in the future; the new trip's id is read from the answer's data object.
     */
    private fun addTrip(token: String): Long =
            call("POST", "trip/add", token, """{"departurePlace":{"cityId":101,"countryId":1},"arrivalPlace":{"cityId":201,"countryId":2},
                "dateOfDeparture":${System.currentTimeMillis() + 86400000},"dateOfArrival":${System.currentTimeMillis() + 2 * 86400000}}""")
                    .getAsJsonObject("data").get("id").asLong

    /** Another user who bought the subscription (their app has told the backend so). */
    private fun subscribedUser(email: String): String =
            signIn(email).also { call("POST", "user/edit", it, """{"subscription":true}""") }

    /** The buyer asks to join the traveller's new trip; returns the request id. */
    private fun request(traveller: String, buyer: String): Long =
            call("POST", "trip/request/${addTrip(traveller)}", buyer).getAsJsonObject("data").get("id").asLong

    /**
     * The traveller who owns the trip answers the request with the ACCEPTED status.
     */
    private fun accept(traveller: String, requestId: Long) =
            call("POST", "trip/request/status", traveller, """{"requestId":$requestId,"requestStatus":"ACCEPTED"}""")

    /**
     * Reads the caller's own profile, which is how the tests check the fields a screen saved, such
     * as phone, lang or subscription.
     */
    private fun me(token: String) = call("GET", "user/0", token).getAsJsonObject("data")

    /**
     * Reflection reads a private field named text on the icon's drawable. The result is null when
     * the drawable has no such field or the field is unset, and the tests take null to mean that
     * no badge is shown.
     */
    private fun badgeText(icon: ImageView): String? = icon.drawable.javaClass.declaredFields.firstOrNull { it.name == "text" }
            ?.apply { isAccessible = true }?.get(icon.drawable) as String?

    private fun profileTab(): MainActivity = launch(MainActivity::class.java).also { main ->
        main.findViewById<View>(R.id.profileTab).performClick()
        // The first name is filled only once the profile has loaded, so later assertions see
        // loaded data and not an empty layout.
        waitUntil("the profile") { main.findViewById<AppCompatTextView>(R.id.txtFirstName).text.isNotEmpty() }
    }

    /** An image file as a picker hands it back. */
    private fun pickedImage(): Uri {
        // The file is written into the app's cache directory, so the same path can be reused
        // across tests.
        val file = File(app.cacheDir, "picked.png")
        // A 4x4 transparent PNG; its bytes are compared later with what the backend stored or
        // serves.
        ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), "png", file)
        return Uri.fromFile(file)
    }

    /** Waits for the picker the activity opens and hands it the image. */
    private fun pick(activity: Activity, image: Uri) {
        // Holds the intent of the first activity started for result, so the reply can be addressed
        // to that same request.
        var picker: Intent? = null
        waitUntil("the picker") { shadowOf(activity).nextStartedActivityForResult?.also { picker = it.intent } != null }
        // The screen has to open a chooser and not a single app. The !! holds because picker is
        // set at the moment the wait condition succeeds.
        assertEquals(Intent.ACTION_CHOOSER, picker!!.action)
        // Answering RESULT_OK with the image Uri as data is how a picker returns its choice.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(image))
    }

    /**
     * Simulates a finger dragging upward, which scrolls the list toward its end; the comments list
     * reacts to this by loading its next page.
     */
    private fun dragUp(list: RecyclerView) {
        val t = SystemClock.uptimeMillis()
        val x = list.width / 2f
        // The touch starts at 80% of the height. For a height of 1000 px the finger goes down at y
        // 800 and the move and release happen at y 600.
        val y = list.height * 0.8f
        for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex())
            // Events are 10 ms apart. Only the DOWN event is at y; the MOVE and UP events are 200
            // px higher.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, if (i == 0) y else y - 200, 0))
    }

    /**
     * An observer that keeps the last value from onNext, so a test can wait until value is
     * non-null.
     */
    private class Result<T> : DefaultObserver<T>() {
        var value: T? = null
        override fun onNext(t: T) {
            value = t
        }

        /**
         * Rethrows, so an error from the call fails the test instead of leaving value null and the
         * wait running.
         */
        override fun onError(e: Throwable) = throw e
        override fun onComplete() = Unit
    }

    @Test
    fun tabsSwitchThroughTheBottomNavigationAndShowBadges() {
        // One request stays pending and the other is accepted; together they make each badge read
        // 1.
        val me = signInApp("tom@example.com")
        val pending = request(me, subscribedUser("ann@example.com"))
        accept(me, request(me, subscribedUser("bob@example.com")))

        val main = launch(MainActivity::class.java)
        val nav = main.findViewById<BottomNavigationViewEx>(R.id.btmNavigation)
        val pager = main.findViewById<ViewPager>(R.id.navViewPager)
        waitUntil("the badges") { badgeText(nav.getIconAt(1)) == "1" && badgeText(nav.getIconAt(2)) == "1" }

        // Each triple gives the tab to click, the pager page it has to show and the toolbar title.
        // The order moves away from the current page every time, so each click has a visible
        // effect.
        for ((tab, page, title) in listOf(Triple(R.id.chatsTab, 2, R.string.chats), Triple(R.id.profileTab, 3, R.string.profile),
                Triple(R.id.myTripsRequestsTab, 1, R.string.my_trips), Triple(R.id.allTripsTab, 0, R.string.trips))) {
            nav.findViewById<View>(tab).performClick()
            waitUntil("page $page") { pager.currentItem == page }
            assertEquals(main.getString(title), main.findViewById<Toolbar>(R.id.toolbar).title)
        }
        // Visiting the tabs alone does not clear the requests badge.
        assertEquals("1", badgeText(nav.getIconAt(1)))

        // back from the chat, now read, with the request answered: both counts are 0 and the badges go
        nav.findViewById<View>(R.id.chatsTab).performClick()
        val chats = main.findViewById<RecyclerView>(R.id.rvChats)
        waitUntil("the chat and its badge") { chats.childCount == 1 && badgeText(nav.getIconAt(2)) == "1" }
        chats.getChildAt(0).performClick()
        // The chat screen is now open. The backend then changes underneath it: the pending request
        // is declined and the newest message is marked read.
        val chat = nextStarted()
        call("POST", "trip/request/status", me, """{"requestId":$pending,"requestStatus":"DECLINED"}""")
        // Takes the first chat of page 0 and its newest message (page 0, size 1), which the read
        // call needs as the last read message.
        val chatId = call("GET", "trip/chat/list/0/10", me).getAsJsonArray("data")[0].asJsonObject.get("id").asLong
        val newest = call("GET", "trip/chat/$chatId/messages/0/1", me).getAsJsonArray("data")[0].asJsonObject.get("id").asLong
        call("POST", "trip/chat/read", me, """{"chatId":$chatId,"messageId":$newest}""")
        // Returning from the chat with RESULT_CANCELED is enough to make the main screen fetch the
        // counts again.
        shadowOf(main).receiveResult(chat, Activity.RESULT_CANCELED, null)
        waitUntil("no badges") { badgeText(nav.getIconAt(1)) == null && badgeText(nav.getIconAt(2)) == null }
    }

    @Test
    fun profileTabShowsTheUsersSettings() {
        val me = signInApp("tom@example.com")
        val ann = subscribedUser("ann@example.com")
        accept(me, request(me, ann))
        // The second user rates the signed-in user with 4.5, which the rating view must show
        // formatted through the placeholder string.
        call("POST", "user/comment", ann, """{"userId":${server.store().userIdForToken(me)},"rating":4.5,"message":"Fine"}""")
        call("POST", "user/edit", me, """{"lang":"FR"}""")
        // The language is stored both in the backend and in the app's preferences, as the app does
        // when the user picks one.
        prefs.saveCurrentLang("FR")

        val main = profileTab()
        assertEquals("tom Test", main.findViewById<AppCompatTextView>(R.id.txtFirstName).text.toString())
        assertEquals(main.getString(R.string.rating_placeholder, 4.5f), main.findViewById<AppCompatTextView>(R.id.txtRating).text)
        assertEquals("FR", main.findViewById<NiceSpinner>(R.id.spLang).text.toString())
        // No notifications edit was made, so the switch shows them on by default.
        assertTrue(main.findViewById<SwitchCompat>(R.id.switchNotifications).isChecked)
    }

    @Test
    fun profileThatCannotBeFetchedShowsTheError() {
        signInApp("tom@example.com")
        // The socket is bound to a free local port and closed at once, so nothing listens there
        // and the profile request fails.
        System.setProperty("omivoyage.server", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/")
        val main = launch(MainActivity::class.java)
        main.findViewById<View>(R.id.profileTab).performClick()
        waitUntil("the error") { ShadowToast.showedToast(main.getString(R.string.profile_fetch_error)) }
    }

    @Test
    fun userProfileShowsTheUserAndPagedCommentsAndOpensContacts() {
        val me = signInApp("tom@example.com")
        val ann = subscribedUser("ann@example.com")
        accept(me, request(me, ann))
        call("POST", "user/edit", ann, """{"phone":"+15551234567"}""")
        val annId = server.store().userIdForToken(ann)!!
        // Eleven comments are posted, one more than the ten that the first page shows.
        for (i in 1..11) call("POST", "user/comment", me, """{"userId":$annId,"rating":4,"message":"Comment $i"}""")
        // Granting CALL_PHONE lets the phone tap start ACTION_CALL instead of asking for the
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)

        val profile = launch(UserProfileInfoActivity::class.java,
                Intent(app, UserProfileInfoActivity::class.java).putExtra(UserProfileInfoActivity.USER_ID_EXTRA, annId))
        val comments = profile.findViewById<RecyclerView>(R.id.rvComments)
        val header = profile.findViewById<TextView>(R.id.txtCommentsHeader)
        // The header counts the loaded comments: 10 after the first page and 11 after the second.
        waitUntil("the first page") { header.text == profile.getString(R.string.comments_count, 10) }
        assertEquals("ann Test", profile.findViewById<TextView>(R.id.txtName).text.toString())
        assertEquals(profile.getString(R.string.rating_placeholder, 4f), profile.findViewById<TextView>(R.id.txtRating).text)
        assertEquals(profile.getString(R.string.status_not_confirmed), profile.findViewById<TextView>(R.id.txtPassportStatus).text)
        // Scrolls to the tenth item and waits until it is visible, so the drag starts at the end
        // of the list.
        comments.scrollToPosition(9)
        waitUntil("the list at its end") { (comments.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == 9 }
        dragUp(comments)
        waitUntil("the second page") { header.text == profile.getString(R.string.comments_count, 11) }
        assertEquals(R.drawable.ic_person, comments.reboundPicture(0, R.id.imgAvatar)) // tom has no picture

        profile.findViewById<View>(R.id.txtPhone).performClick()
        // Intents have no value equality, so their URI forms are compared.
        assertEquals(Intent(Intent.ACTION_CALL, Uri.parse("tel:+15551234567")).toUri(0), nextStarted().toUri(0))
        profile.findViewById<View>(R.id.txtEmail).performClick()
        assertArrayEquals(arrayOf("ann@example.com"), nextStarted().getStringArrayExtra(Intent.EXTRA_EMAIL))
        profile.findViewById<View>(R.id.imgGoogle).performClick()
        // The Google link is built from the email address.
        assertEquals(Uri.parse("https://plus.google.com/ann@example.com"), nextStarted().data)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the picked image as the device would
    fun newAvatarIsUploadedAndShown() {
        val me = signInApp("tom@example.com")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = profileTab()
        // Opening the own profile starts UserProfileInfoActivity for result. The test launches it
        // from the captured intent and later returns the result to this same request.
        main.findViewById<View>(R.id.containerProfileMain).performClick()
        val opened = shadowOf(main).nextStartedActivityForResult
        val profile = launch(UserProfileInfoActivity::class.java, opened.intent)
        profile.findViewById<View>(R.id.imgAvatar).performClick()
        val image = pickedImage()
        pick(profile, image)
        // The profile screen sets RESULT_OK only after the upload has gone through.
        waitUntil("the upload") { shadowOf(profile).resultCode == Activity.RESULT_OK }
        assertTrue(profile.findViewById<ImageView>(R.id.imgAvatar).drawable != null)
        val picture = me(me).get("picture").asString
        // The picture URL stored in the backend serves exactly the picked file's bytes.
        assertArrayEquals(File(image.path).readBytes(), URL(picture).readBytes())

        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, null)
        // Delivering RESULT_OK back to the main screen makes it reload the profile, and
        // MyProfileSource.profile then holds the new picture URL.
        waitUntil("the refreshed profile") { MyProfileSource.profile?.picture == picture }
    }

    @Test
    fun languageAndNotificationsAreSavedAndTheLanguageApplies() {
        val me = signInApp("tom@example.com")
        val main = profileTab()
        // A single click turns the notifications off, since they start switched on.
        main.findViewById<SwitchCompat>(R.id.switchNotifications).performClick()
        waitUntil("notifications off") { !me(me).get("notifications").asBoolean }

        main.findViewById<NiceSpinner>(R.id.spLang).performClick()
        // The spinner's popup content is either the ListView itself or a container with a ListView
        // under android.R.id.list; both cases are handled.
        val list = shadowOf(app).latestPopupWindow.contentView.let { it as? ListView ?: it.findViewById<ListView>(android.R.id.list) }
        // Finds the RU entry by its label, so the test does not depend on the order of the
        // languages.
        val ru = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == "RU" }
        list.performItemClick(null, ru, ru.toLong())
        waitUntil("the language saved") { me(me).get("lang").asString == "RU" }
        assertEquals(AppLang.RU, prefs.currentLang)
        // Applying a language makes the main screen start a fresh MainActivity and finish itself.
        val restarted = nextStarted()
        assertEquals(MainActivity::class.java.name, restarted.component!!.className)
        assertTrue(main.isFinishing)
        val again = launch(MainActivity::class.java, restarted)
        assertEquals("ru", again.resources.configuration.locales[0].language)
        // The relaunched screen opens on page 3, which the tabs test ties to the profile tab.
        assertEquals(3, again.findViewById<ViewPager>(R.id.navViewPager).currentItem)
    }

    @Test
    fun phoneNumberIsSavedFromTheConfirmationScreen() {
        val me = signInApp("tom@example.com")
        val screen = launch(ConfirmationActivity::class.java)
        val button = screen.findViewById<Button>(R.id.btnEditNumber)
        // The button reads add_number once the screen knows the profile has no phone. The first
        // click opens the number for editing and the second one saves it.
        waitUntil("the profile") { button.text == screen.getString(R.string.add_number) }
        button.performClick()
        screen.findViewById<EditText>(R.id.editPhoneNumber).setText("15551234567")
        button.performClick()
        waitUntil("the number saved") { me(me).get("phone").asString.isNotEmpty() }
        // The number is typed without a plus sign and stored with one.
        assertEquals("+15551234567", me(me).get("phone").asString)
        waitUntil("the edit closed") { button.text == screen.getString(R.string.edit_number) }
        assertFalse(screen.findViewById<EditText>(R.id.editPhoneNumber).isEnabled)
    }

    @Test
    fun logoutEndsTheSessionAndOpensSignUp() {
        val me = signInApp("tom@example.com")
        // The language is set beforehand so the test can check that logout keeps it.
        prefs.saveCurrentLang("FR")
        val main = profileTab()
        main.findViewById<View>(R.id.containerLogout).performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val next = nextStarted()
        assertEquals(SignUpActivity::class.java.name, next.component!!.className)
        // Logout removes the session both on the backend and in the preferences.
        assertNull(server.store().userIdForToken(me))
        assertNull(prefs.token)
        assertEquals(AppLang.FR, prefs.currentLang)
    }

    @Test
    fun passportPhotoIsSentAndItsStateFollowsTheReview() {
        val me = signInApp("tom@example.com")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        profileTab().findViewById<View>(R.id.txtConfirmation).performClick()
        val opened = nextStarted()
        assertEquals(ConfirmationActivity::class.java.name, opened.component!!.className)
        val screen = launch(ConfirmationActivity::class.java, opened)
        val status = screen.findViewById<TextView>(R.id.txtPassportStatus)
        // With no photo sent yet, the state reads not confirmed.
        waitUntil("the state") { status.text == screen.getString(R.string.status_not_confirmed) }
        screen.findViewById<View>(R.id.txtAddPhoto).performClick()
        val image = pickedImage()
        pick(screen, image)
        waitUntil("pending") { status.text == screen.getString(R.string.pending) }
        val myId = server.store().userIdForToken(me)!!
        // The backend stores the picked file's exact bytes as the passport image.
        assertArrayEquals(File(image.path).readBytes(), server.store().passportImage(myId))
        assertEquals("PENDING", me(me).get("passportApproval").asString)

        server.store().moderatePassport(myId, false, "Blurred")
        // The screen reloads its passport state when it receives this broadcast, the same action
        // that a passport push sends.
        screen.sendBroadcast(Intent(UpdateAction.UPDATE_PASSPORT.value))
        waitUntil("rejected") { status.text == screen.getString(R.string.rejected) }
        val comment = screen.findViewById<TextView>(R.id.txtPassportComment)
        assertEquals("Blurred", comment.text.toString())
        assertEquals(View.VISIBLE, comment.visibility)

        // a new photo is sent: the reason of the rejection is gone while pending
        screen.findViewById<View>(R.id.txtAddPhoto).performClick()
        // The same image is sent again.
        pick(screen, image)
        waitUntil("pending again") { status.text == screen.getString(R.string.pending) }
        assertEquals(View.GONE, comment.visibility)

        // approved: the reason of the earlier rejection is gone
        server.store().moderatePassport(myId, true, null)
        screen.sendBroadcast(Intent(UpdateAction.UPDATE_PASSPORT.value))
        waitUntil("approved") { status.text == screen.getString(R.string.status_confirmed) }
        assertEquals(View.GONE, comment.visibility)
    }

    @Test
    fun phoneIsConfirmedOnlyByTheRightCode() {
        val me = signInApp("tom@example.com")
        call("POST", "user/edit", me, """{"phone":"+15551234567"}""")
        val requested = Result<ConfirmationCodeResponse>()
        // The repository is called directly with the Result observer, so the code request goes
        // through the app's network layer without any screen.
        ConfirmationRepositoryImpl().getPhoneCode(requested, me)
        waitUntil("the code") { requested.value != null }
        // The code the backend generated for this user is compared with the one the repository
        // returned.
        val code = server.store().phoneCode(server.store().userIdForToken(me)!!)!!
        assertEquals(code, requested.value!!.agreementCode.agreementCode)

        val usecase = PhoneConfirmationModule().provideActivationUsecase()
        val wrong = Result<BaseApiResponse>()
        // The code plus one is never the right code, so this attempt has to be refused.
        usecase.activateCode(wrong, me, code + 1)
        waitUntil("the refusal") { wrong.value != null }
        assertFalse(wrong.value!!.isSuccessful)
        assertFalse(me(me).get("phoneConfirmed").asBoolean)
        val right = Result<BaseApiResponse>()
        usecase.activateCode(right, me, code)
        waitUntil("the confirmation") { right.value != null }
        assertTrue(right.value!!.isSuccessful)
        assertTrue(me(me).get("phoneConfirmed").asBoolean)
    }

    @Test
    fun subscriptionFollowsTheStoreAndRequestsNeedIt() {
        val me = signInApp("tom@example.com")
        // The trip belongs to a second user who has no subscription set.
        val trip = addTrip(signIn("ann@example.com"))
        profileTab().findViewById<View>(R.id.txtSubscription).performClick()
        // Without a purchase in the store, the subscription screen leaves the backend flag off.
        assertFalse(me(me).get("subscription").asBoolean)
        // a subscription the backend still holds but the store no longer has ends at the next start
        call("POST", "user/edit", me, """{"subscription":true}""")
        launch(SplashActivity::class.java)
        // Starting the splash screen syncs the store's state to the backend: the store has no
        // purchase, so the flag is turned back off.
        waitUntil("the unpaid state synced") { !me(me).get("subscription").asBoolean }
        // Without a subscription the join request is refused with the status code asserted here.
        assertEquals(500012, call("POST", "trip/request/$trip", me).get("statusCode").asInt)

        // purchasesForTests makes the billing client report this purchase. It is cleared in the
        // finally block so no later test sees it.
        BillingClient.purchasesForTests.add(Purchase("""{"productId":"1year_buyer_subscription","purchaseToken":"t"}""", ""))
        try {
            launch(SplashActivity::class.java)
            waitUntil("the paid subscription synced") { me(me).get("subscription").asBoolean }
        } finally {
            BillingClient.purchasesForTests.clear()
        }
        // Once the subscription has synced, the same join request succeeds.
        assertEquals(200, call("POST", "trip/request/$trip", me).get("statusCode").asInt)
    }
}
