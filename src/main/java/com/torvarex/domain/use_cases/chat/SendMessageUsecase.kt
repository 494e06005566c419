/*
 * Domain operation for sending a chat message from a SendMessageRequest, with a BaseApiResponse
 * delivered to the observer.
 */
package com.torvarex.domain.use_cases.chat

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.chat.SendMessageRequest

import io.reactivex.observers.DefaultObserver

interface SendMessageUsecase {

    fun sendMessage(callback: DefaultObserver<BaseApiResponse>, token: String,
                    request: SendMessageRequest)
}
