/*
 * Drives the steps that follow an agreed price: payment, location sharing, the meeting code and
 * the feedback. It builds on Deal and the backend calls of ChatDealTestCase. Each test sets the
 * deal's state through direct calls, opens a screen as one user and checks the result at the
 * backend. The helpers take the latest dialog once it holds a given view, recreate the chat screen
 * so a dialog must come back, and invoke MyLocation's location reading by reflection, where the
 * settings check would otherwise keep waiting.
 */
package com.torvarex.omivoyage

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.DialogFragment
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.torvarex.omivoyage.main.MainActivity
import com.torvarex.omivoyage.meeting.ui.activity.LocationShareActivity
import com.torvarex.omivoyage.payment.ui.PaymentActivity
import com.torvarex.omivoyage.profile.MyProfileSource
import com.torvarex.omivoyage.trip_details.ui.TripDetailsActivity
import com.torvarex.omivoyage.utils.location.MyLocation
import com.torvarex.omivoyage.utils.views.RatingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** J36-J39: paying, sharing the location, the meeting code and the feedback. */
class MeetingTest : ChatDealTestCase() {

    /** The dialog shown last, once it shows the given view. */
    private fun dialogWith(id: Int): Dialog {
        // The wait is on the view, so a dialog shown earlier in the test does not pass.
        waitUntil("a dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(id) != null }
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Google Play services (not on this machine: its check never answers) would pass MyLocation's
     * location settings check; MyLocation then reads the device location.
     */
    private fun settingsCheckPassed(share: LocationShareActivity) =
            MyLocation::class.java.getDeclaredMethod("getLocation").apply { isAccessible = true }.invoke(share.myLocation)

    @Test
    fun travellerPaysOnThePaymentScreenAndTheChatShowsItPaid() {
        val deal = Deal()
        deal.suggest(12.5)
        val chat = openChat(deal.traveller, deal.chatId)
        // For the traveller, after a suggestion, the status text opens the payment screen.
        chat.findViewById<View>(R.id.txtBuyerConfirmationStatus).performClick()
        val payment = nextStarted()
        assertEquals(PaymentActivity::class.java.name, payment.component!!.className)
        val pay = launch(PaymentActivity::class.java, payment)
        // The amount is the suggested price with two decimals and its currency.
        assertEquals("Amount: 12.50 USD", text(pay, R.id.txtPaymentAmount))
        pay.findViewById<View>(R.id.btnPay).performClick()
        waitUntil("the payment") { pay.isFinishing }
        // The payment screen finishes with RESULT_OK, and the backend shows the buyer that the
        // deal is paid.
        assertEquals(Activity.RESULT_OK, shadowOf(pay).resultCode)
        assertTrue(deal.details(deal.buyer).get("isPaid").asBoolean)

        // The chat gets that result back as if from its own start of the payment screen. It then
        // shows the paid state and no longer accepts price edits.
        shadowOf(chat).receiveResult(payment, Activity.RESULT_OK, null)
        waitUntil("the paid state") { text(chat, R.id.txtBuyerConfirmationStatus) == "Confirm exchange" }
        assertFalse(chat.findViewById<View>(R.id.editPrice).isEnabled)
    }

    @Test
    fun buyerPaysFromTheChat() {
        val deal = Deal()
        deal.suggest(12.5)
        val chat = openChat(deal.buyer, deal.chatId)
        // As the buyer, the same click leads straight to the paid state, and the traveller's
        // details confirm it.
        chat.findViewById<View>(R.id.txtBuyerConfirmationStatus).performClick()
        waitUntil("the paid state") { text(chat, R.id.txtBuyerConfirmationStatus) == "Confirm exchange" }
        assertTrue(deal.details(deal.traveller).get("isPaid").asBoolean)
    }

    @Test
    fun sharedPositionsShowOnTheMapAndTheRouteJoinsThem() {
        val deal = Deal()
        // Granted before the share screen opens, so the screen can read the device location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val chat = openChat(deal.traveller, deal.chatId)
        chat.findViewById<View>(R.id.btnMap).performClick()
        // Built from the map button's intent and added to opened, so its timers stop after the
        // test.
        val share = Robolectric.buildActivity(LocationShareActivity::class.java, nextStarted()).also { opened.add(it) }.setup().get()
        val map = (share.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).map
        // the device's position, as the screen's location service knows it
        val locations = shadowOf(share.getSystemService(LocationManager::class.java))
        // An enabled GPS provider and a last fix timed now: the device location MyLocation reads.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER)
                .apply { latitude = 48.85; longitude = 2.35; time = System.currentTimeMillis() })

        share.findViewById<View>(R.id.fabLocation).performClick()
        toastShown("Location sharing is on")
        assertTrue(deal.details(deal.buyer).get("isSharingLocationTraveler").asBoolean)
        // the buyer does not share yet
        toastShown("The other party is not sharing their location")
        // Once the check passes, the fix becomes my marker and is sent to the backend, where the
        // buyer reads it.
        settingsCheckPassed(share)
        waitUntil("my marker") { map.markers.any { it.title == "Me" && it.position == LatLng(48.85, 2.35) } }
        waitUntil("my position at the backend") { call("GET", "meeting/${deal.chatId}", deal.buyer).get("statusCode").asInt == 200 }
        assertEquals(48.85, call("GET", "meeting/${deal.chatId}", deal.buyer).getAsJsonObject("data").get("latitude").asDouble, 0.0)
        // a later fix moves my marker
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER)
                .apply { latitude = 48.86; longitude = 2.34; time = System.currentTimeMillis() })
        // A second reading moves the existing marker; the count of 1 shows that no second Me
        // marker was added.
        settingsCheckPassed(share)
        waitUntil("my marker moved") { map.markers.any { it.title == "Me" && it.position == LatLng(48.86, 2.34) } }
        assertEquals(1, map.markers.count { it.title == "Me" })

        // The buyer turns sharing on and posts two positions straight to the backend. The screen
        // finds them by polling, hence the 15 s waits.
        call("POST", "trip/chat/details/${deal.chatId}/location", deal.buyer, """{"isSharingLocation":true}""")
        call("POST", "meeting", deal.buyer, """{"latitude":48.87,"longitude":2.31}""")
        waitUntil("the buyer's marker", 15000) { map.markers.any { it.position == LatLng(48.87, 2.31) } }
        // The camera follows the other party's marker.
        assertEquals(LatLng(48.87, 2.31), map.cameraTarget)
        call("POST", "meeting", deal.buyer, """{"latitude":48.88,"longitude":2.30}""")
        waitUntil("the buyer's marker moved", 15000) { map.markers.any { it.position == LatLng(48.88, 2.30) } }
        assertEquals(1, map.markers.count { it.title != "Me" })
        share.findViewById<View>(R.id.btnBuildRoute).performClick()
        waitUntil("the route") { map.polylines.isNotEmpty() }
        // The route runs from my latest position to the buyer's latest.
        assertEquals(LatLng(48.86, 2.34), map.polylines[0].points.first())
        assertEquals(LatLng(48.88, 2.30), map.polylines[0].points.last())
    }

    /** The chat screen recreated (a rotation), with the dialog of the given tag restored on it. */
    private fun recreatedWith(tag: String): Dialog {
        // The dialog fragment has to be added before the recreate, or there would be nothing to
        // restore.
        waitUntil("the dialog $tag") { opened.last().get().fragmentManager.findFragmentByTag(tag) != null }
        // The controller in opened stays the same, so closeScreens still reaches the recreated
        // activity.
        val chat = opened.last().recreate().get()
        waitUntil("the restored dialog $tag") { (chat.fragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog?.isShowing == true }
        // The returned dialog belongs to the new activity; views from the old one are no longer
        // shown.
        return (chat.fragmentManager.findFragmentByTag(tag) as DialogFragment).dialog
    }

    @Test
    @Config(qualifiers = "hdpi") // 1.5 px a dp
    fun buyerShowsTheMeetingCodeAndTheTravellerEntersItToCompleteTheExchangeThenRatesTheBuyer() {
        val deal = Deal()
        deal.suggest(12.5)
        deal.approve()
        val buyerChat = openChat(deal.buyer, deal.chatId)
        buyerChat.findViewById<View>(R.id.btnContainerBuyerConfirmation).performClick()
        // 108 px = 36 dp × 1.5 px a dp × 2 sides.
        assertEquals(app.resources.displayMetrics.widthPixels - 108, dialogWith(R.id.btnGetCode).window!!.attributes.width) // 36 dp a side
        val codeDialog = recreatedWith("generate_code_dialog")
        codeDialog.findViewById<View>(R.id.btnGetCode).performClick()
        waitUntil("the code") { codeDialog.findViewById<TextView>(R.id.txtConfirmationCode).text.isNotEmpty() }
        // The code in the backend's store must match the one the dialog shows.
        val code = server.store().meetingCode(deal.chatId)!!
        assertEquals("$code", codeDialog.findViewById<TextView>(R.id.txtConfirmationCode).text.toString())
        // Closes the buyer's screens before the test opens the chat as the traveller.
        closeScreens()

        val chat = openChat(deal.traveller, deal.chatId)
        assertEquals("Confirm exchange", text(chat, R.id.btnSendPrice))
        opened.last().pause().stop().restart().start().resume() // back from another screen
        chat.findViewById<View>(R.id.btnSendPrice).performClick()
        val dialog = recreatedWith("confirm_exchange_dialog")
        // For a four-digit code this gives a different one: 4321 gives 4322, and 9999 wraps to
        // 1000.
        dialog.findViewById<EditText>(R.id.editConfirmationCode).setText("${(code - 999) % 9000 + 1000}")
        dialog.findViewById<View>(R.id.btnConfirmCode).performClick()
        toastShown("Wrong meeting code")
        assertEquals("APPROVED_PRICE", deal.details(deal.buyer).get("requestStatus").asString)
        dialog.findViewById<EditText>(R.id.editConfirmationCode).setText("$code")
        dialog.findViewById<View>(R.id.btnConfirmCode).performClick()
        // The right code closes the request at the backend.
        waitUntil("the exchange") { deal.details(deal.buyer).get("requestStatus").asString == "CLOSED" }

        // the feedback about the buyer follows, for this chat
        val feedback = recreatedWith("post_feedback_dialog")
        feedback.findViewById<RatingView>(R.id.ratingComment).rating = 5f
        feedback.findViewById<EditText>(R.id.editComment).setText("Friendly buyer")
        feedback.findViewById<View>(R.id.btnPostComment).performClick()
        // Posting leads to the main screen, and the backend marks the traveller's comment as
        // posted.
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(deal.details(deal.traveller).get("isTravelerPostedComment").asBoolean)
    }

    @Test
    fun exchangeDialogClosedWhileTheCodeIsCheckedGetsNoLateAnswer() {
        val deal = Deal()
        deal.suggest(12.5)
        deal.approve()
        // The code is fetched directly as the buyer, so the traveller's chat is the only screen
        // open.
        val code = call("GET", "trip/agreement/approve/code/${deal.chatId}", deal.buyer).getAsJsonObject("data").get("agreementCode").asInt
        val chat = openChat(deal.traveller, deal.chatId)
        chat.findViewById<View>(R.id.btnSendPrice).performClick()
        val dialog = dialogWith(R.id.editConfirmationCode)
        dialog.findViewById<EditText>(R.id.editConfirmationCode).setText("$code")
        dialog.findViewById<View>(R.id.btnConfirmCode).performClick()
        (chat.fragmentManager.findFragmentByTag("confirm_exchange_dialog") as DialogFragment).dismiss()
        waitUntil("the exchange") { deal.details(deal.buyer).get("requestStatus").asString == "CLOSED" }
        // A short pause and a full idle of the main looper let any late answer run; no feedback
        // dialog may appear.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(chat.fragmentManager.findFragmentByTag("post_feedback_dialog"))
    }

    @Test
    fun aCompletedRequestCannotBeCancelledFromItsTrip() {
        val deal = Deal()
        deal.suggest(12.5)
        deal.approve()
        deal.exchange()
        prefs.saveToken(deal.buyer)
        // Loads the buyer's profile into MyProfileSource and waits for it before the trip screen
        // opens.
        MyProfileSource.fetchProfile(deal.buyer)
        waitUntil("my profile") { MyProfileSource.profile != null }
        val details = launch(TripDetailsActivity::class.java, Intent(app, TripDetailsActivity::class.java)
                .putExtra(TripDetailsActivity.TRIP_ID_EXTRA, deal.details(deal.buyer).get("tripId").asLong))
        waitUntil("my request") { details.findViewById<View>(R.id.containerRequest).visibility == View.VISIBLE }
        // After a full idle, the long click must leave no alert dialog for a completed request.
        details.findViewById<View>(R.id.containerRequest).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun buyerRatesTheTravellerAfterTheExchangeAndIsNotAskedAgain() {
        val deal = Deal()
        deal.suggest(12.5)
        deal.approve()
        deal.exchange()
        val chat = openChat(deal.buyer, deal.chatId)
        // After the exchange, the buyer's status text reads Confirm exchange and opens the
        // feedback dialog.
        assertEquals("Confirm exchange", text(chat, R.id.txtBuyerConfirmationStatus))
        chat.findViewById<View>(R.id.txtBuyerConfirmationStatus).performClick()
        val feedback = dialogWith(R.id.ratingComment)
        feedback.findViewById<RatingView>(R.id.ratingComment).rating = 4f
        feedback.findViewById<EditText>(R.id.editComment).setText("Quick and kind")
        feedback.findViewById<View>(R.id.btnPostComment).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(chat.isFinishing)
        val travellerId = deal.details(deal.buyer).get("travelerId").asLong
        // The comment appears on the traveller's profile with the given text and rating.
        val comment = call("GET", "user/comments/$travellerId/0/10", deal.buyer).getAsJsonArray("data")[0].asJsonObject
        assertEquals("Quick and kind", comment.get("commentMessage").asString)
        assertEquals(4.0, comment.get("rating").asDouble, 0.0)

        closeScreens()
        // Reopened, the chat hides the buyer's confirmation, so no second rating is asked.
        val again = openChat(deal.buyer, deal.chatId)
        assertEquals(View.GONE, again.findViewById<View>(R.id.btnContainerBuyerConfirmation).visibility)
    }
}
