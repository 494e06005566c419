/*
 * Registers a notification channel of default importance under the given id and name; below
 * Android 8.0 nothing is registered, since channels only exist from that level.
 */
package com.torvarex.omivoyage.utils.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

/**
 * Creates the notification channel that notifications need from Android 8.0 on.
 */
class ChannelCreator {

    fun createChannel(notificationManager: NotificationManager, id: String, name: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT))
        }
    }
}
