package com.torvarex.entities.request

import com.torvarex.entities.base.DateGrouppable

/**
 * status and createdAt are mutable, and createdAt and isEndOfGroup satisfy DateGrouppable.
 */
class MyRequestInfo(
        val id: Long,
        var status: RequestStatus,
        override var createdAt: Long,
        override var isEndOfGroup: Boolean
) : DateGrouppable
