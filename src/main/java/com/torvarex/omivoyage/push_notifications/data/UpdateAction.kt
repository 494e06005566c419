/*
 * Action strings that NavigationController sets on notification intents. Each value equals its
 * constant name.
 */
package com.torvarex.omivoyage.push_notifications.data

enum class UpdateAction(val value: String) {
    TRIP_DETAILS_UPDATE("TRIP_DETAILS_UPDATE"),
    UPDATE_PASSPORT("UPDATE_PASSPORT"),
    UPDATE_CHAT_DETAILS("UPDATE_CHAT_DETAILS"),
    DEFAULT("DEFAULT")
}
