/*
 * Carries a request id together with a new status given as a plain string.
 */
package com.torvarex.entities.request

class ChangeRequestStatus(
        val requestId: Long,
        val requestStatus: String
)
