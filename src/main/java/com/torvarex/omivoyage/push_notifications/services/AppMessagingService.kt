/*
 * Turns each incoming push message into a system notification and, when the target intent has an
 * action, into an in-app broadcast. onMessageReceived reads the text, title and event id from the
 * message data. PayloadMapper turns the event id into a payload, and NavigationController turns
 * that payload into a target intent. requestUpdateAction broadcasts an update built from the same
 * intent and payload, then the notification is posted with a pending intent for that target. The
 * navigation controller is rebuilt for every message, so nothing carries over from one message to
 * the next.
 */
package com.torvarex.omivoyage.push_notifications.services

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.support.v4.app.NotificationCompat

import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.chat.ui.ChatDetailsActivity
import com.torvarex.omivoyage.push_notifications.data.EventID
import com.torvarex.omivoyage.push_notifications.data.NavigationController
import com.torvarex.omivoyage.push_notifications.data.NotificationPayload
import com.torvarex.omivoyage.push_notifications.data.PayloadMapper
import com.torvarex.omivoyage.push_notifications.data.UpdateAction
import com.torvarex.omivoyage.trip_details.ui.TripDetailsActivity
import com.torvarex.omivoyage.utils.isInBackground
import com.torvarex.omivoyage.utils.notification.ChannelCreator
import com.torvarex.omivoyage.utils.notification.NotificationID
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class AppMessagingService : FirebaseMessagingService(), AnkoLogger {

    private val mapper = PayloadMapper()
    private lateinit var navigation: NavigationController

    override fun onMessageReceived(message: RemoteMessage?) {
        super.onMessageReceived(message)
        // Rebuilt per message so that each notification starts from its own task stack builder.
        navigation = NavigationController(this, stackBuilder = TaskStackBuilder.create(this))
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created on every message, and the same string serves as both channel id
        // and name. The builder below refers to the channel by that id.
        ChannelCreator().createChannel(notificationManager, getString(R.string.notifications), getString(R.string.notifications))

        info(message?.data.toString())
        val messageData = message?.data!!
        val text = messageData["text"]
        val title = messageData["title"]
        // A missing id entry throws here, and an id that names no EventID constant makes valueOf
        // throw IllegalArgumentException.
        val eventName = messageData["id"]!!

        val eventId = EventID.valueOf(eventName)
        val data = mapper.getPayloadById(eventId, messageData)
        val intent = this.navigation.getIntent(data)
        requestUpdateAction(intent, data)
        // In the background, the pending intent comes from the task stack so Back walks through
        // parent screens. In the foreground, it opens only the target activity. The notification's
        // own id is the request code, so each notification keeps its own pending intent and extras.
        val notificationId = NotificationID.getID()
        val intentPending = if (isInBackground()) navigation.stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT)
        else PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        val notification = NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher_omivoyage)
                .setContentTitle(title)
                .setContentText(text)
                .setSound(defaultSoundUri)
                .setChannelId(getString(R.string.notifications))
        intentPending?.let {
            notification.setContentIntent(it)
        }
        notificationManager.notify(notificationId, notification.build())
    }

    /**
     * When the target intent has an action, it names an UpdateAction constant, and that constant's
     * value becomes the action of a new broadcast. The broadcast carries the payload's chat id and
     * trip id when they are present. If the intent has no action, nothing is broadcast.
     */
    private fun requestUpdateAction(intent: Intent, payload: NotificationPayload) {
        intent.action?.let { value ->
            val updateAction = UpdateAction.valueOf(value)
            val action = Intent(updateAction.value)
            payload.chatId?.let {
                action.putExtra(ChatDetailsActivity.CHAT_ID_EXTRA, it)
            }
            payload.tripId?.let {
                action.putExtra(TripDetailsActivity.TRIP_ID_EXTRA, it)
            }
            sendBroadcast(action)
        }
    }
}
