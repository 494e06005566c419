/*
 * Builds a traveller's trip, a buyer's accepted request and their chat through direct backend
 * calls, then drives the chat screens under Robolectric against that state. Deal signs both users
 * in, then adds the trip, the request and its acceptance in that order. It keeps the chat id that
 * its helpers for messages, prices, approval and the meeting code reuse. openChat saves the chosen
 * user's token before building the screen, and controllers kept in opened are stopped after each
 * test. The tests check what the screens show against what the backend reports for each user.
 */
package com.torvarex.omivoyage

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.torvarex.omivoyage.chat.ui.ChatDetailsActivity
import com.torvarex.omivoyage.chat.ui.adapter.ChatMessagesAdapter
import com.torvarex.omivoyage.chat.ui.adapter.ChatMessagesAdapter.MessageType
import com.torvarex.omivoyage.main.MainActivity
import com.torvarex.omivoyage.push_notifications.services.AppMessagingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** A chat between a traveller and a buyer, set up at the backend as the two of them would, and its screen. */
abstract class ChatDealTestCase : AppTestCase() {

    /** A traveller's trip and a buyer's request for it, accepted: the chat both of them now have. */
    inner class Deal(from: Long = 101) {
        /**
         * Both sign-ins return session tokens; each later call passes one to act as that user, and
         * no screen is involved yet.
         */
        val traveller = signIn("tom@example.com", "Tom")
        val buyer = signIn("bea@example.com", "Bea")
        val chatId: Long

        init {
            call("POST", "user/edit", buyer, """{"subscription":true}""")
            // Only the departure city changes with from. The arrival city and both times, in
            // milliseconds, are the same for every Deal, and the new trip's id comes from the data
            // object.
            val tripId = call("POST", "trip/add", traveller, """{"departurePlace":{"cityId":$from},"arrivalPlace":{"cityId":201},
                "dateOfDeparture":864000000,"dateOfArrival":950400000}""").getAsJsonObject("data").get("id").asLong
            val requestId = call("POST", "trip/request/$tripId", buyer).getAsJsonObject("data").get("id").asLong
            call("POST", "trip/request/status", traveller, """{"requestId":$requestId,"requestStatus":"ACCEPTED"}""")
            // The accepted request is the trip's only one, so the first row of the request list
            // holds the chat that the acceptance opened.
            chatId = call("GET", "trip/request/list/$tripId", traveller).getAsJsonArray("data")[0].asJsonObject.get("chatId").asLong
        }

        /**
         * These helpers read the backend at call time, so a test can compare either user's view of
         * the same chat after the app acts.
         */
        fun details(token: String) = call("GET", "trip/chat/details/$chatId", token).getAsJsonObject("data")!!

        fun say(token: String, text: String) = call("POST", "trip/chat/message", token, """{"chatId":$chatId,"message":"$text"}""")

        /**
         * Always sent with the traveller's token; approve always uses the buyer's.
         */
        fun suggest(price: Double) = call("POST", "trip/chat/suggest", traveller, """{"chatId":$chatId,"price":$price}""")

        fun approve() = call("POST", "trip/agreement/approve", buyer, """{"chatId":$chatId}""")

        /** The meeting: the buyer gets the code, the traveller enters it. */
        fun exchange() {
            // The buyer's code goes back, unchanged, with the traveller's token; the meeting tests
            // expect this to close the request.
            val code = call("GET", "trip/agreement/approve/code/$chatId", buyer).getAsJsonObject("data").get("agreementCode").asInt
            call("POST", "trip/agreement/approve", traveller, """{"chatId":$chatId,"agreementCode":$code}""")
        }
    }

    /**
     * Screens built by openChat or added by a test; closeScreens goes through this list after each
     * test.
     */
    val opened = mutableListOf<ActivityController<*>>()

    /** Opens the chat as the given user, as a chat row does. */
    fun openChat(token: String, chatId: Long): ChatDetailsActivity {
        // The token is saved before the activity is built, so the screen loads the chat as this
        // user.
        prefs.saveToken(token)
        val chat = Robolectric.buildActivity(ChatDetailsActivity::class.java,
                Intent(app, ChatDetailsActivity::class.java).putExtra(ChatDetailsActivity.CHAT_ID_EXTRA, chatId))
                .also { opened.add(it) }.setup().get()
        // The elvis binds before the comparison, so a missing adapter counts as zero. A fresh chat
        // already holds its welcome message, so one row is enough.
        waitUntil("the chat") { chat.findViewById<RecyclerView>(R.id.rvChatMesssages).adapter?.itemCount ?: 0 > 0 }
        return chat
    }

    /** Pauses and closes what is still open (the screens poll the backend on their own timers). */
    @After
    fun closeScreens() = opened.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }

    /**
     * ShadowToast keeps every toast of the test, so a toast shown earlier also passes.
     */
    fun toastShown(text: String) = waitUntil("toast '$text'") { ShadowToast.showedToast(text) }

    fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    fun text(activity: Activity, id: Int) = text(activity.window.decorView, id)
}

/** J31-J35: the chats tab, reading a chat, sending, suggesting and approving a price. */
class ChatTest : ChatDealTestCase() {

    /**
     * Newest message first: index 0 is the latest message, and the last index is the oldest one
     * loaded.
     */
    private fun messages(chat: Activity) =
            (chat.findViewById<RecyclerView>(R.id.rvChatMesssages).adapter as ChatMessagesAdapter).items

    /** A push from the backend for this chat, as Firebase hands it to the app. */
    private fun push(chatId: Long, id: String = "chatMessage") = Robolectric.setupService(AppMessagingService::class.java)
            .onMessageReceived(RemoteMessage(mapOf("id" to id, "navigationId" to "chatDetails", "chatId" to "$chatId",
                    "title" to "Omivoyage", "text" to "news")))

    /** Scrolls to the oldest message shown, then drags on down the screen (older messages in a reversed list). */
    private fun dragAtTheEnd(list: RecyclerView) {
        // The last adapter position is the oldest row loaded, at the top of the reversed list.
        list.scrollToPosition(list.adapter.itemCount - 1)
        // The scroll settles over later runs of the main looper, so the drag waits until that row
        // is on screen.
        waitUntil("the scroll") { (list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == list.adapter.itemCount - 1 }
        val t = SystemClock.uptimeMillis()
        // One gesture from the same start time t: down, a move 200 px lower 50 ms later, then up,
        // so the list sees a drag past its end.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50f, 50f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50f, 250f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50f, 250f, 0))
    }

    @Test
    fun chatsTabListsMyChatsAndARowOpensTheChatWhoseResultClearsTheUnreadMark() {
        val deal = Deal()
        // The traveller writes first, so the buyer's row shows that text and an unread mark.
        deal.say(deal.traveller, "Hello Bea")
        prefs.saveToken(deal.buyer)
        val main = launch(MainActivity::class.java)
        main.findViewById<BottomNavigationViewEx>(R.id.btmNavigation).selectedItemId = R.id.chatsTab
        val list = main.findViewById<RecyclerView>(R.id.rvChats)
        waitUntil("the chat row") { list.childCount == 1 }
        val row = list.getChildAt(0)
        assertEquals("Tom Test", text(row, R.id.txtName))
        assertEquals("Hello Bea", text(row, R.id.txtMessage))
        assertEquals("Paris, France", text(row, R.id.txtPlaceFrom))
        assertEquals("Berlin, Germany", text(row, R.id.txtPlaceTo))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.imgUnreadMessages).visibility)
        assertEquals(R.drawable.ic_person, list.reboundPicture(0, R.id.imgAvatarChat)) // Tom has no picture

        // The click starts the chat screen. nextStarted returns its intent, and the test builds
        // the activity from it.
        row.performClick()
        val intent = nextStarted()
        assertEquals(deal.chatId, intent.getLongExtra(ChatDetailsActivity.CHAT_ID_EXTRA, 0))
        val chat = Robolectric.buildActivity(ChatDetailsActivity::class.java, intent).also { opened.add(it) }.setup()
        waitUntil("the messages") { messages(chat.get()).size == 2 }
        chat.get().onBackPressed()
        // the result is the one set when the activity finishes
        val result = shadowOf(chat.get()).resultIntent
        assertEquals("Hello Bea", result.getStringExtra("CHAT_MESSAGE_EXTRA"))
        chat.pause().stop().destroy()
        // The result arrives under RESULT_CANCELED, so the list must clear the mark from the
        // result's data whatever the code.
        shadowOf(main).receiveResult(intent, Activity.RESULT_CANCELED, result)
        waitUntil("the unread mark gone") { list.getChildAt(0).findViewById<View>(R.id.imgUnreadMessages).visibility == View.GONE }
        // The backend's own unread flag for the buyer has to clear as well, not only the row's
        // mark.
        waitUntil("read at the backend") {
            !call("GET", "trip/chat/list/0/10", deal.buyer).getAsJsonArray("data")[0].asJsonObject.get("hasUnreadMessages").asBoolean
        }
    }

    @Test
    fun chatsTabShowsTenChatsAPageAndTheNextOnDrag() {
        // Eleven deals between the same two users give the buyer eleven chats, one more than a
        // first page of ten.
        repeat(11) { Deal() }
        prefs.saveToken(signIn("bea@example.com"))
        val main = launch(MainActivity::class.java)
        main.findViewById<BottomNavigationViewEx>(R.id.btmNavigation).selectedItemId = R.id.chatsTab
        val list = main.findViewById<RecyclerView>(R.id.rvChats)
        waitUntil("the first page") { list.adapter.itemCount == 10 }
        // Dragging past the oldest row requests the second page, which holds the one chat left.
        dragAtTheEnd(list)
        waitUntil("the second page") { list.adapter.itemCount == 11 }
    }

    @Test
    fun chatShowsFifteenMessagesOlderOnesOnDragAndNewOnesByPolling() {
        val deal = Deal()
        // Sixteen messages alternating between the users; with the welcome message the chat holds
        // 17, two more than a page of 15.
        for (i in 1..8) {
            deal.say(deal.traveller, "t$i")
            deal.say(deal.buyer, "b$i")
        }
        val chat = openChat(deal.buyer, deal.chatId)
        val list = chat.findViewById<RecyclerView>(R.id.rvChatMesssages)
        val adapter = list.adapter as ChatMessagesAdapter
        waitUntil("the first page") { adapter.itemCount == 15 }
        // b8 is the buyer's own last message; t8, below it at index 1, is the traveller's.
        assertEquals("b8", adapter.items[0].message)
        assertEquals(MessageType.MINE.value, adapter.getItemViewType(0))
        assertEquals(MessageType.NOT_MINE.value, adapter.getItemViewType(1))
        assertEquals(R.drawable.ic_person, list.reboundPicture(1, R.id.imgAvatarMessage))

        // a push for this chat refreshes its details, without loading another page
        deal.suggest(12.5)
        // The suggestion adds no message. The count stays at 15 here and reaches 18 later.
        push(deal.chatId, "priceChanged")
        waitUntil("the new price") { text(chat, R.id.txtPrice) == "Price: 12.50" }
        assertEquals(View.GONE, chat.findViewById<View>(R.id.pbChatContent).visibility)
        assertEquals(15, adapter.itemCount)

        deal.say(deal.traveller, "Are you there?")
        // No push this time: the message reaches the first row through the screen's own polling.
        waitUntil("the polled message") { adapter.items[0].message == "Are you there?" }

        // the older page follows on from the polled message: each message shows once
        dragAtTheEnd(list)
        waitUntil("the older page") { adapter.items.last().message == "Welcome to chat" }
        // 18 = 16 messages + the polled one + the welcome message. A row loaded twice would push
        // itemCount above the distinct count.
        assertEquals(18, adapter.items.distinctBy { it.id }.size)
        assertEquals(18, adapter.itemCount)
        assertEquals(MessageType.SYSTEM.value, adapter.getItemViewType(17))
    }

    @Test
    fun sentMessageShowsInBothChatsAndAnEmptyOneIsNotSent() {
        val deal = Deal()
        val chat = openChat(deal.buyer, deal.chatId)
        // With the field empty, the click starts no send, so the send progress bar stays hidden.
        chat.findViewById<View>(R.id.btnSendMessage).performClick()
        assertEquals(View.GONE, chat.findViewById<View>(R.id.pbSendMessage).visibility)

        chat.findViewById<EditText>(R.id.editChatMessage).setText("Hi Tom")
        chat.findViewById<View>(R.id.btnSendMessage).performClick()
        waitUntil("my message") { messages(chat).any { it.message == "Hi Tom" } }
        assertEquals("", chat.findViewById<EditText>(R.id.editChatMessage).text.toString())
        assertEquals(MessageType.MINE.value, (chat.findViewById<RecyclerView>(R.id.rvChatMesssages).adapter as ChatMessagesAdapter)
                .getItemViewType(messages(chat).indexOfFirst { it.message == "Hi Tom" }))
        // The first page as the traveller sees it at the backend: the new message sits above the
        // welcome message.
        val travellerSees = call("GET", "trip/chat/${deal.chatId}/messages/0/15", deal.traveller).getAsJsonArray("data")
        assertEquals(listOf("Hi Tom", "Welcome to chat"), travellerSees.map { it.asJsonObject.get("message").asString })

        // a send adds just its message, and reloads no page (which would report the end of the data)
        chat.findViewById<EditText>(R.id.editChatMessage).setText("Still there?")
        chat.findViewById<View>(R.id.btnSendMessage).performClick()
        waitUntil("my second message") { messages(chat).firstOrNull()?.message == "Still there?" }
        assertEquals(listOf("Still there?", "Hi Tom", "Welcome to chat"), messages(chat).map { it.message })
        // Counts every toast of the test, so neither send nor the opening showed one.
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun aMessageFetchedByAPollAndByASendOrAPageAtOnceShowsOnce() {
        val deal = Deal()
        // 30 messages plus the welcome one make 31; the first page of 15 shows t30 down to t16.
        for (i in 1..30) deal.say(deal.traveller, "t$i")
        val chat = openChat(deal.buyer, deal.chatId)
        val list = chat.findViewById<RecyclerView>(R.id.rvChatMesssages)
        waitUntil("the first page") { messages(chat).size == 15 }

        // the older page is asked for while a new message waits for the next poll: it starts a row early
        deal.say(deal.traveller, "new")
        dragAtTheEnd(list)
        // Real time passes so the polling timer can fire while the older page is still on its way.
        Thread.sleep(4500)
        waitUntil("the polled message") { messages(chat).first().message == "new" }
        // 30 = 15 first-page rows + 14 older ones (t15 to t2) + the polled one. Counted from a
        // list one message longer, the page repeats t16, which still shows once.
        assertEquals(30, messages(chat).size)
        dragAtTheEnd(list)
        waitUntil("the oldest page") { messages(chat).last().message == "Welcome to chat" }
        // The last page adds only t1 and the welcome message, 32 rows in all.
        assertEquals(listOf("t2", "t1"), messages(chat).dropLast(1).takeLast(2).map { it.message })
        assertEquals(32, messages(chat).size)

        // a poll answers with my message before the send's own fetch does
        chat.findViewById<EditText>(R.id.editChatMessage).setText("mine")
        chat.findViewById<View>(R.id.btnSendMessage).performClick()
        // Waits past a poll, which may bring my message before the send's own fetch does.
        Thread.sleep(4500)
        waitUntil("my message") { messages(chat).first().message == "mine" }
        Thread.sleep(1000)
        // Always true, so this just runs the main looper once more for answers that arrived during
        // the sleep.
        waitUntil("the send's fetch") { true }
        assertEquals(33, messages(chat).distinctBy { it.id }.size)
        // 33 = 32 + mine, matching the distinct count: the copies from the poll and from the send
        // show as one row.
        assertEquals(33, messages(chat).size)
    }

    @Test
    fun suggestedPriceIsSetForBothAndABadOrRefusedOneIsNot() {
        val deal = Deal()
        val chat = openChat(deal.traveller, deal.chatId)
        val price = chat.findViewById<EditText>(R.id.editPrice)
        val send = chat.findViewById<View>(R.id.btnSendPrice)
        price.setText("")
        send.performClick()
        toastShown("Enter a valid price")
        price.setText("0")
        send.performClick()
        toastShown("The price must be above 0")

        // A comma as decimal separator is accepted: 12,5 is stored as 12.5.
        price.setText("12,5")
        send.performClick()
        toastShown("Price suggested")
        assertEquals(12.5, deal.details(deal.traveller).get("agreementPrice").asDouble, 0.0)
        assertEquals(12.5, deal.details(deal.buyer).get("agreementPrice").asDouble, 0.0)
    }

    @Test
    fun buyerApprovesTheSuggestedPriceOnceThereIsOne() {
        val deal = Deal()
        val chat = openChat(deal.buyer, deal.chatId)
        val confirmation = chat.findViewById<View>(R.id.btnContainerBuyerConfirmation)
        // With no suggestion yet there is no price, so the click only shows a toast.
        confirmation.performClick()
        toastShown("The price is not set yet")

        deal.suggest(12.5)
        // The push makes the buyer's screen reload its details and pick up the price.
        push(deal.chatId, "priceChanged")
        waitUntil("the price") { text(chat, R.id.txtPrice) == "Price: 12.50" }
        confirmation.performClick()
        val alert = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Approve this price?", shadowOf(alert).message.toString())
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the waiting state") { text(chat, R.id.txtBuyerConfirmationStatus) == "Waiting for the other side" }
        // Both users now see APPROVED_PRICE, and approval alone leaves the deal unpaid.
        assertEquals("APPROVED_PRICE", deal.details(deal.buyer).get("requestStatus").asString)
        assertEquals("APPROVED_PRICE", deal.details(deal.traveller).get("requestStatus").asString)
        assertFalse(deal.details(deal.traveller).get("isPaid").asBoolean)
    }
}
