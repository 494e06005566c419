/*
 * Turns a notification payload into the Intent for the screen it names, and builds the back stack
 * in the shared TaskStackBuilder as it goes. getIntent first adds the target's parent activities
 * and then the target intent itself. If the same builder is reused across calls, the stacks from
 * earlier calls pile up.
 */
package com.torvarex.omivoyage.push_notifications.data

import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import com.torvarex.omivoyage.chat.ui.ChatDetailsActivity
import com.torvarex.omivoyage.confirmation.ui.ConfirmationActivity
import com.torvarex.omivoyage.main.MainActivity
import com.torvarex.omivoyage.profile.ui.UserProfileInfoActivity
import com.torvarex.omivoyage.trip_details.ui.TripDetailsActivity
import org.jetbrains.anko.intentFor

class NavigationController(val context: Context, val stackBuilder: TaskStackBuilder) {

    fun getIntent(data: NotificationPayload): Intent {
        // valueOf matches the constant name, not the nav string. It throws if navigationId is null
        // or names no constant.
        val id = NavigationID.valueOf(data.navigationId!!)
        // main falls to the else branch, which opens MainActivity with no parent stack added.
        val intent: Intent = when (id) {

            NavigationID.chatDetails -> {
                stackBuilder.addParentStack(ChatDetailsActivity::class.java)
                context.intentFor<ChatDetailsActivity>(
                        ChatDetailsActivity.CHAT_ID_EXTRA to data.chatId)
                        .apply { action = UpdateAction.UPDATE_CHAT_DETAILS.value }
            }

            NavigationID.tripDetails -> {
                stackBuilder.addParentStack(TripDetailsActivity::class.java)
                context.intentFor<TripDetailsActivity>(
                        TripDetailsActivity.TRIP_ID_EXTRA to data.tripId)
                        .apply { action = UpdateAction.TRIP_DETAILS_UPDATE.value }
            }

            NavigationID.confirmation -> {
                stackBuilder.addParentStack(ConfirmationActivity::class.java)
                context.intentFor<ConfirmationActivity>()
                        .apply { action = UpdateAction.UPDATE_PASSPORT.value }
            }

            NavigationID.rate -> {
                stackBuilder.addParentStack(UserProfileInfoActivity::class.java)
                context.intentFor<UserProfileInfoActivity>(
                        UserProfileInfoActivity.USER_ID_EXTRA to data.userId)
                        .apply { action = UpdateAction.UPDATE_CHAT_DETAILS.value }
            }
            else -> context.intentFor<MainActivity>()

        }
        // CLEAR_TOP with SINGLE_TOP reuses a running instance of the target and closes the
        // activities above it, instead of stacking a new copy.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP
        stackBuilder.addNextIntent(intent)
        return intent
    }
}
