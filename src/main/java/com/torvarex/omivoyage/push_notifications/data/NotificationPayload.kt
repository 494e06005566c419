/*
 * Data taken from a push message. Ids the mapper does not assign stay 0, and imageUrl stays null.
 */
package com.torvarex.omivoyage.push_notifications.data

class NotificationPayload(
        var imageUrl: String? = null,
        var navigationId: String?,
        var chatId: Long? = 0,
        var userId: Long? = 0,
        var tripId: Long? = 0)
