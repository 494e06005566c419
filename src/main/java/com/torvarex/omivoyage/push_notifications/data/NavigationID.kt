/*
 * Screens a notification can open. NavigationController looks them up by constant name.
 */
package com.torvarex.omivoyage.push_notifications.data

enum class NavigationID(val nav: String) {
    chatDetails("chatDetails"),
    tripDetails("tripDetails"),
    confirmation("confirmation"),
    rate("rate"),
    main("main")
}
