/*
 * Robolectric tests of trip join requests, with the state set up by calls to the backend through
 * call. A requester asks to join, which is refused without a subscription, and cancels by button
 * or long press. The trip's owner accepts, declines or removes requests, including two answers
 * given before the screen handles either. The my-requests tab lists requests with their trips and
 * reloads after a tab switch or a returned add-trip result. Each test checks both the views and
 * the status the backend reports through myRequests and status.
 */
package com.torvarex.omivoyage

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.torvarex.omivoyage.chat.ui.ChatDetailsActivity
import com.torvarex.omivoyage.main.MainActivity
import com.torvarex.omivoyage.payment.SubscriptionController
import com.torvarex.omivoyage.profile.ui.UserProfileInfoActivity
import com.torvarex.omivoyage.trip_details.ui.TripDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class TripRequestsTest : AppTestCase() {

    @Test
    fun askingToJoinNeedsASubscriptionAndThenShowsMyPendingRequest() {
        // Ann is the app's user and bob owns the trip, so the details screen shows the request
        // button rather than the owner's request list.
        val ann = approvedApp("ann@example.com")
        val trip = addTrip(signIn("bob@example.com"), 101, 201)
        val details = open(trip)
        val button = details.findViewById<TextView>(R.id.btnMakeRequest)
        // Clicks only make sense once the trip has loaded, so the test waits for the origin city
        // first.
        waitUntil("the details") { details.text(R.id.txtCityFrom) == "Paris" }

        button.performClick() // the billing stand-in answers unpaid, as synced at start
        waitUntil("the refusal") {
            ShadowToast.getTextOfLatestToast() == app.getString(R.string.fail_to_send_request_without_subscrtiptions)
        }
        // A refused click must leave nothing on the backend, not even a pending request.
        assertEquals(0, myRequests(ann).size())

        // The purchase is added only for this block, and finally clears it so a failed wait cannot
        // leave later tests subscribed.
        BillingClient.purchasesForTests.add(Purchase("""{"productId":"1year_buyer_subscription","purchaseToken":"t"}""", ""))
        try {
            // updateSubStatus sends ann's purchase state to the backend. The test waits until the
            // user record reports the subscription, because the next click is checked against it.
            SubscriptionController(details, PurchasesUpdatedListener { _, _ -> }).updateSubStatus(ann)
            waitUntil("the synced subscription") {
                call("GET", "user/0", ann).getAsJsonObject("data").get("subscription").asBoolean
            }
        } finally {
            BillingClient.purchasesForTests.clear()
        }
        button.performClick()
        waitUntil("my request") { details.findViewById<View>(R.id.containerRequest).visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.pending), details.text(R.id.txtRequestStatus))
        assertEquals(app.getString(R.string.cancel_request), button.text.toString())
        // The backend status must match the screen, and index 0 is the only request ann has made.
        assertEquals("PENDING", status(myRequests(ann), 0))
    }

    @Test
    fun myRequestIsCancelledByTheButtonOrALongPressAndTheDetailsReload() {
        val ann = approvedApp("ann@example.com")
        // The subscription is set straight on the backend and the request is posted before the
        // screen opens, so the screen starts in its cancel state.
        call("POST", "user/edit", ann, """{"subscription":true}""")
        val trip = addTrip(signIn("bob@example.com"), 101, 201)
        call("POST", "trip/request/$trip", ann)
        // The controller is kept so the activity can later be paused and resumed.
        val controller = Robolectric.buildActivity(TripDetailsActivity::class.java, tripIntent(trip)).setup()
        val details = controller.get()
        val button = details.findViewById<TextView>(R.id.btnMakeRequest)
        waitUntil("my request") { button.text == app.getString(R.string.cancel_request) }

        button.performClick()
        confirm()
        waitUntil("the reload") { button.text == app.getString(R.string.make_request) }
        assertEquals(View.GONE, details.findViewById<View>(R.id.containerRequest).visibility)
        // A cancelled request stays on the backend with status DECLINED; it is not deleted.
        assertEquals("DECLINED", status(myRequests(ann), 0))

        button.performClick()
        waitUntil("my new request") { details.findViewById<View>(R.id.containerRequest).visibility == View.VISIBLE }
        // The long press after a pause and resume checks that the request container still reacts
        // after a lifecycle change.
        controller.pause().resume() // e.g. a glance at another app
        details.findViewById<View>(R.id.containerRequest).performLongClick()
        confirm()
        waitUntil("the reload") { button.text == app.getString(R.string.make_request) }
        assertEquals("DECLINED", status(myRequests(ann), 0))
    }

    @Test
    fun theTravellerAcceptsDeclinesAndRemovesRequestsAndOpensTheirChatOrProfile() {
        val bob = approvedApp("bob@example.com")
        val trip = addTrip(bob, 101, 201)
        // requestersOf returns tokens in the order of the emails, so the destructuring gives ann
        // and then carl.
        val (ann, carl) = requestersOf(trip, "ann@example.com", "carl@example.com")
        val details = open(trip)
        val rv = details.findViewById<RecyclerView>(R.id.rvRequests)
        // accepted header; pending header, carl, ann (newest first)
        waitUntil("the requests") { rv.adapter?.itemCount == 4 }
        // Rows 0 and 1 are the two headers, so the pending requesters are rows 2 and 3.
        assertEquals(listOf("carl Test", "ann Test"), (2..3).map { rv.row(it).text(R.id.txtName) })
        rv.row(2).performClick()
        val profile = nextStarted()
        assertEquals(UserProfileInfoActivity::class.java.name, profile.target())
        // 0 is only getLongExtra's fallback; the extra must hold carl's backend id.
        assertEquals(server.store().userIdByEmail("carl@example.com"), profile.getLongExtra(UserProfileInfoActivity.USER_ID_EXTRA, 0))

        // Once ann is accepted the count stays 4 (accepted header, ann, pending header, carl). The
        // wait also looks for txtRequesterName, which only the accepted row's layout has.
        rv.row(3).findViewById<View>(R.id.btnAcceptRequest).performClick()
        waitUntil("ann accepted") { rv.adapter?.itemCount == 4 && rv.row(1).findViewById<View>(R.id.txtRequesterName) != null }
        assertEquals("ann Test", rv.row(1).text(R.id.txtRequesterName))
        assertEquals(app.getString(R.string.status_confirmed), rv.row(1).text(R.id.txtRequestStatus))
        // no one here has a picture
        assertEquals(R.drawable.ic_person, rv.reboundPicture(1, R.id.imgRequestAvatar))
        assertEquals(R.drawable.ic_person, rv.reboundPicture(3, R.id.imgAvatar))
        // Clicking an accepted row opens the chat, which must carry the chatId of ann's request as
        // the backend reports it.
        rv.row(1).performClick()
        val chat = nextStarted()
        assertEquals(ChatDetailsActivity::class.java.name, chat.target())
        assertEquals(myRequests(ann)[0].asJsonObject.getAsJsonObject("request").get("chatId").asLong,
                chat.getLongExtra(ChatDetailsActivity.CHAT_ID_EXTRA, 0))

        // After ann moved up, carl is row 3. Declining removes his row, leaving 3 items.
        rv.row(3).findViewById<View>(R.id.btnDeclineRequest).performClick()
        waitUntil("carl declined") { rv.adapter?.itemCount == 3 }
        assertEquals("DECLINED", status(myRequests(carl), 0))

        // A long press on ann's accepted row asks to remove her. After confirming, only the two
        // headers remain and the backend shows her request as DECLINED.
        rv.row(1).performLongClick()
        confirm()
        waitUntil("ann removed") { rv.adapter?.itemCount == 2 }
        assertEquals("DECLINED", status(myRequests(ann), 0))
    }

    @Test
    fun answersToTwoRequestsChangedTogetherEachRemoveTheirOwnRow() {
        val bob = approvedApp("bob@example.com")
        val trip = addTrip(bob, 101, 201)
        val (ann, carl, dan) = requestersOf(trip, "ann@example.com", "carl@example.com", "dan@example.com")
        val details = open(trip)
        val rv = details.findViewById<RecyclerView>(R.id.rvRequests)
        // accepted header; pending header, dan, carl, ann
        waitUntil("the requests") { rv.adapter?.itemCount == 5 }
        // dan is declined, then ann accepted, before the screen handles the first answer
        rv.row(2).findViewById<View>(R.id.btnDeclineRequest).performClick()
        awaitAtBackend { status(myRequests(dan), 0) == "DECLINED" }
        // The screen has not handled dan's answer yet, so row 4 is still ann. Each answer must
        // then remove its own row and not whatever sits at the old position.
        rv.row(4).findViewById<View>(R.id.btnAcceptRequest).performClick()
        awaitAtBackend { status(myRequests(ann), 0) == "ACCEPTED" }
        waitUntil("the reloaded list") { rv.adapter?.itemCount == 4 && rv.row(1).findViewById<View>(R.id.txtRequesterName) != null }
        // The end state is accepted header, ann, pending header, carl. Carl's request is untouched
        // on the backend.
        assertEquals(listOf("ann Test", "carl Test"), listOf(rv.row(1).text(R.id.txtRequesterName), rv.row(3).text(R.id.txtName)))
        assertEquals("PENDING", status(myRequests(carl), 0))
    }

    @Test
    fun aLongPressOnAnAcceptedRequestOnlyAsksToRemoveIt() {
        val bob = approvedApp("bob@example.com")
        val trip = addTrip(bob, 101, 201)
        val ann = signIn("ann@example.com").also { call("POST", "user/edit", it, """{"subscription":true}""") }
        val request = call("POST", "trip/request/$trip", ann).getAsJsonObject("data").get("id").asLong
        // Bob accepts through the backend, so the screen opens with ann already in the accepted
        // section at row 1.
        call("POST", "trip/request/status", bob, """{"requestId":$request,"requestStatus":"ACCEPTED"}""")
        val details = open(trip)
        val rv = details.findViewById<RecyclerView>(R.id.rvRequests)
        waitUntil("ann's row") { rv.adapter?.itemCount == 3 }
        // consumed, so the touch that held the row down ends without a click (on the chat)
        assertTrue(rv.row(1).performLongClick())
        assertEquals(app.getString(R.string.want_to_delete_request), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    @Test
    fun myRequestsShowTheirTripsAndStatusesAndOpenTheTrip() {
        val ann = approvedApp("ann@example.com")
        call("POST", "user/edit", ann, """{"subscription":true}""")
        val bob = signIn("bob@example.com")
        val parisTrip = addTrip(bob, 101, 201)
        val lyonTrip = addTrip(bob, 102, 301)
        val paris = call("POST", "trip/request/$parisTrip", ann).getAsJsonObject("data").get("id").asLong
        // The Lyon request is made second and accepted, so it is row 0 and the pending Paris
        // request is row 1.
        val accepted = call("POST", "trip/request/$lyonTrip", ann).getAsJsonObject("data").get("id").asLong
        call("POST", "trip/request/status", bob, """{"requestId":$accepted,"requestStatus":"ACCEPTED"}""")
        val main = launch(MainActivity::class.java)
        // Setting selectedItemId switches tabs as a tap would.
        main.findViewById<BottomNavigationViewEx>(R.id.btmNavigation).selectedItemId = R.id.myTripsRequestsTab
        val rv = main.findViewById<RecyclerView>(R.id.rvMyRequests)
        waitUntil("my requests") { rv.adapter?.itemCount == 2 }

        assertEquals(listOf("Lyon", "Rome", app.getString(R.string.status_confirmed)),
                listOf(R.id.txtCityFrom, R.id.txtCityTo, R.id.txtRequestStatus).map { rv.row(0).text(it) })
        assertEquals(listOf("Paris", "Berlin", app.getString(R.string.pending)),
                listOf(R.id.txtCityFrom, R.id.txtCityTo, R.id.txtRequestStatus).map { rv.row(1).text(it) })
        assertEquals(R.drawable.ic_person, rv.reboundPicture(0, R.id.imgAvatar)) // bob has no picture

        // back on the tab after another one: the lists reload from the first page, each request once
        call("POST", "trip/request/${addTrip(bob, 103, 203)}", ann)
        val nav = main.findViewById<BottomNavigationViewEx>(R.id.btmNavigation)
        nav.selectedItemId = R.id.chatsTab
        nav.selectedItemId = R.id.myTripsRequestsTab
        // Three items, not five, shows that the reload replaced the list instead of appending to
        // it. The new Marseille request, made last, comes first.
        waitUntil("the new request") { rv.adapter?.itemCount == 3 }
        assertEquals("Marseille", rv.row(0).text(R.id.txtCityFrom))
        // a trip added (or deleted) reloads them from the first page too
        call("POST", "trip/request/status", bob, """{"requestId":$paris,"requestStatus":"ACCEPTED"}""")
        main.findViewById<View>(R.id.btnAddTrip).performClick()
        // The started add-trip intent is answered with RESULT_OK, and the test checks that this
        // triggers the reload.
        shadowOf(main).receiveResult(nextStarted(), Activity.RESULT_OK, null)
        // Paris is now row 2, after Marseille and Lyon, and must show as confirmed.
        waitUntil("the accepted request") { rv.row(2).text(R.id.txtRequestStatus) == app.getString(R.string.status_confirmed) }
        assertEquals(3, rv.adapter?.itemCount)
        // No toast may appear during these reloads.
        assertEquals(0, ShadowToast.shownToastCount())
        rv.row(2).performClick()
        val intent = nextStarted()
        assertEquals(TripDetailsActivity::class.java.name, intent.target())
        // 0 is only the fallback; the intent must carry the Paris trip's id.
        assertEquals(parisTrip, intent.getLongExtra(TripDetailsActivity.TRIP_ID_EXTRA, 0))
    }

    private fun tripIntent(trip: Long) = Intent(app, TripDetailsActivity::class.java).putExtra(TripDetailsActivity.TRIP_ID_EXTRA, trip)

    private fun open(trip: Long) = launch(TripDetailsActivity::class.java, tripIntent(trip))

    /**
     * The latest dialog's positive button is clicked, so this must run right after the action that
     * opened a dialog.
     */
    private fun confirm() = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /** Users who bought the subscription ask to join the trip, in this order; returns their tokens. */
    private fun requestersOf(trip: Long, vararg emails: String) = emails.map { email ->
        signIn(email).also {
            // Each requester's subscription is set before they ask, as with ann in the tests
            // above.
            call("POST", "user/edit", it, """{"subscription":true}""")
            call("POST", "trip/request/$trip", it)
        }
    }

    private fun myRequests(token: String) = call("GET", "trip/request/list/0/10", token).getAsJsonArray("data")

    /** Waits for the backend alone: the app's answers wait on the main thread meanwhile. */
    private fun awaitAtBackend(check: () -> Boolean) {
        // The deadline is ten seconds of wall-clock time, polled every 20 ms. Sleeping rather than
        // idling the looper keeps the app's queued main-thread work from running.
        val end = System.currentTimeMillis() + 10000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for the backend")
            Thread.sleep(20)
        }
        Thread.sleep(300) // for the answer to reach the main thread's queue
    }

    /**
     * It reads data[index].request.status; a missing entry or field throws instead of returning
     * null.
     */
    private fun status(requests: com.google.gson.JsonArray, index: Int) =
            requests[index].asJsonObject.getAsJsonObject("request").get("status").asString

    /**
     * These two overloads let tests read text both from an activity and from a row view.
     */
    private fun android.app.Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
}
