/*
 * Two mutable counters, one for unread chats and one for pending requests.
 */
package com.torvarex.entities.profile

class BadgesInfo(
    var unreadChatCount: Int,
    var pendingRequestsCount: Int
)
