/*
 * Domain operation that marks chat messages as read as described by a MarkReadRequest, answering
 * with a BaseApiResponse.
 */
package com.torvarex.domain.use_cases.chat

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.chat.MarkReadRequest

import io.reactivex.observers.DefaultObserver

interface MarkAsReadMessagesUsecase {

    fun markAsRead(callback: DefaultObserver<BaseApiResponse>, token: String,
                   request: MarkReadRequest)
}
