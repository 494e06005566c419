package com.torvarex.omivoyage.utils.notification

import java.util.concurrent.atomic.AtomicInteger

/**
 * A new id per notification, so a notification does not replace the one before it.
 */
object NotificationID {
    private val id = AtomicInteger(0)

    fun getID(): Int = id.incrementAndGet()
}
