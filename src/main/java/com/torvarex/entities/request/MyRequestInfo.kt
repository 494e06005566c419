package com.torvarex.entities.request

import com.torvarex.entities.base.DateGroupable

/**
 * status and createdAt are mutable, and createdAt and isEndOfGroup satisfy DateGroupable.
 */
class MyRequestInfo(
        val id: Long,
        var status: RequestStatus,
        override var createdAt: Long,
        override var isEndOfGroup: Boolean
) : DateGroupable
