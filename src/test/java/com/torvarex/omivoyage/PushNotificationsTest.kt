/*
 * Robolectric tests of push handling. Data maps are delivered to AppMessagingService as intent
 * extras, and the tests check the posted notification, its channel, the broadcast that tells an
 * open screen to reload, and the intents behind the notification's tap. The tap leads through
 * MainActivity while the process is marked as in the background, and straight to the screen while
 * it is in the foreground. A second test starts AppInstanceIdService and checks that the push
 * token and the language reach the backend only once a session token is saved.
 */
package com.torvarex.omivoyage

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Process
import com.google.firebase.iid.FirebaseInstanceId
import com.torvarex.omivoyage.chat.ui.ChatDetailsActivity
import com.torvarex.omivoyage.confirmation.ui.ConfirmationActivity
import com.torvarex.omivoyage.main.MainActivity
import com.torvarex.omivoyage.profile.ui.UserProfileInfoActivity
import com.torvarex.omivoyage.push_notifications.services.AppInstanceIdService
import com.torvarex.omivoyage.push_notifications.services.AppMessagingService
import com.torvarex.omivoyage.trip_details.ui.TripDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class PushNotificationsTest : AppTestCase() {

    /**
     * A push's data, the screen its tap has to open, the long id extra that screen expects (null
     * if none) and the broadcast action it has to send (null if none).
     */
    private class Push(val data: Map<String, String>, val screen: Class<*>, val extra: Pair<String, Long>?, val update: String?)

    @Test
    fun eachPushShowsANotificationOpeningItsScreenAndAsksItToReload() {
        /**
         * Two chat pushes with different chat ids (5 and 6) check that notifications for the same
         * screen do not share one tap intent.
         */
        val pushes = listOf(
                Push(mapOf("id" to "chatMessage", "navigationId" to "chatDetails", "chatId" to "5"),
                        ChatDetailsActivity::class.java, ChatDetailsActivity.CHAT_ID_EXTRA to 5L, "UPDATE_CHAT_DETAILS"),
                Push(mapOf("id" to "newRequest", "navigationId" to "tripDetails", "tripId" to "8"),
                        TripDetailsActivity::class.java, TripDetailsActivity.TRIP_ID_EXTRA to 8L, "TRIP_DETAILS_UPDATE"),
                Push(mapOf("id" to "passportApproved", "navigationId" to "confirmation"),
                        ConfirmationActivity::class.java, null, "UPDATE_PASSPORT"),
                Push(mapOf("id" to "tripCompleted", "navigationId" to "rate", "chatId" to "5", "userId" to "3"),
                        UserProfileInfoActivity::class.java, UserProfileInfoActivity.USER_ID_EXTRA to 3L, "UPDATE_CHAT_DETAILS"),
                Push(mapOf("id" to "declinedRequest", "navigationId" to "main", "tripId" to "8"),
                        MainActivity::class.java, null, null),
                Push(mapOf("id" to "chatMessage", "navigationId" to "chatDetails", "chatId" to "6"),
                        ChatDetailsActivity::class.java, ChatDetailsActivity.CHAT_ID_EXTRA to 6L, "UPDATE_CHAT_DETAILS"))
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // the app is in the background: the notification's tap rebuilds the back stack
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            // IMPORTANCE_CACHED marks the app's own process as being in the background.
            pid = Process.myPid(); importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }))
        for ((n, push) in pushes.withIndex()) {
            // Cleared before each push, so only that push's broadcasts are checked.
            shadowOf(app).clearBroadcastIntents()
            // Title and text carry the index n, so each notification can be found again later.
            receive(push.data + mapOf("title" to "Title $n", "text" to "Text $n"))
            assertNotNull(notifications.getNotificationChannel(app.getString(R.string.notifications)))
            // Every push adds a notification; after push n there are n+1, so even the two chat
            // pushes do not replace each other.
            assertEquals(n + 1, shadowOf(notifications).allNotifications.size)
            val broadcasts = shadowOf(app).broadcastIntents
            // For a push without an update action the list is empty, which asserts that nothing
            // was broadcast.
            assertEquals(listOfNotNull(push.update), broadcasts.map { it.action })
            // The rate push is skipped here. For the others the single broadcast carries the
            // push's id: for example chatId 5 arrives as CHAT_ID_EXTRA 5.
            push.extra?.takeIf { it.first != UserProfileInfoActivity.USER_ID_EXTRA }?.let { (key, value) ->
                assertEquals(value, broadcasts.single().getLongExtra(key, -1))
            }
        }
        // each notification still opens its own screen and ids once the later ones are shown
        for ((n, push) in pushes.withIndex()) {
            val notification = shadowOf(notifications).allNotifications.single { shadowOf(it).contentTitle == "Title $n" }
            assertEquals("Text $n", shadowOf(notification).contentText)
            val stack = shadowOf(notification.contentIntent).savedIntents
            // The main push's stack is MainActivity alone; every other stack puts MainActivity
            // below the target screen.
            val expected = if (push.screen == MainActivity::class.java) listOf(push.screen) else listOf(MainActivity::class.java, push.screen)
            assertEquals(expected.map { it.name }, stack.map { it.component!!.className })
            // The id extra is checked on the top intent of the stack, the one that opens the
            // screen.
            push.extra?.let { (key, value) -> assertEquals(value, stack.last().getLongExtra(key, -1)) }
        }
        // in the foreground the tap opens the screen alone
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            // IMPORTANCE_FOREGROUND marks the process as visible.
            pid = Process.myPid(); importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }))
        receive(pushes[0].data + ("title" to "Now"))
        receive(pushes.last().data + ("title" to "Then"))
        for ((title, chatId) in listOf("Now" to 5L, "Then" to 6L)) {
            // In the foreground the pending intent holds one intent, read through savedIntent.
            val intent = shadowOf(shadowOf(notifications).allNotifications.single { shadowOf(it).contentTitle == title }.contentIntent).savedIntent
            assertEquals(ChatDetailsActivity::class.java.name, intent.component!!.className)
            assertEquals(chatId, intent.getLongExtra(ChatDetailsActivity.CHAT_ID_EXTRA, -1))
        }
    }

    @Test
    fun aNewPushTokenIsSentOnlyWhenSignedIn() {
        // signIn returns a session token without saving it in the preferences, so the app counts
        // as signed out.
        val token = signIn("pia@example.com")
        val me = server.store().userIdForToken(token)!!
        refreshToken()
        // A refresh while signed out sends nothing to the backend.
        assertNull(server.store().pushToken(me))

        prefs.saveToken(token)
        prefs.saveCurrentLang("PL")
        refreshToken()
        waitUntil("the push token") { server.store().pushToken(me) != null }
        // The token sent is the one Firebase reports, together with the saved language.
        assertEquals(FirebaseInstanceId.getInstance().token, server.store().pushToken(me))
        assertEquals("PL", server.store().pushLang(me))
    }

    private fun receive(data: Map<String, String>) {
        // Every entry of the map becomes a string extra, the form in which the service reads push
        // data here.
        val intent = Intent(app, AppMessagingService::class.java).apply { data.forEach { (k, v) -> putExtra(k, v) } }
        // Creating the service and running startCommand is how the test delivers a push.
        Robolectric.buildService(AppMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    private fun refreshToken() {
        // Starting the service is how the test triggers a token refresh.
        Robolectric.buildService(AppInstanceIdService::class.java).create().startCommand(0, 1)
        waitUntil { true }
    }
}
