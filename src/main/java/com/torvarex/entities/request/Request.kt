/*
 * Request entry with a user, a name, an optional picture and an optional chat id; status,
 * createdAt and isEndOfGroup can change, and the last two fulfil DateGroupable.
 */
package com.torvarex.entities.request

import com.torvarex.entities.base.DateGroupable

class Request(
        val id: Long,
        val userId: Long,
        var status: RequestStatus,
        override var createdAt: Long,
        val picture: String?,
        val name: String,
        val chatId: Long?,
        override var isEndOfGroup: Boolean
) : DateGroupable
