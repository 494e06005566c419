package com.torvarex.entities.meeting

/**
 * Body holding the chat id and, to complete the exchange, the meeting code; without a code (null,
 * which Gson leaves out) it approves the price.
 */
class ApproveCodeRequest(
    val chatId: Long,
    val agreementCode: Int? = null
)
