/*
 * Contract for requesting a confirmation code for the given chat, delivering a
 * ConfirmationCodeResponse to the supplied observer.
 */
package com.torvarex.domain.use_cases.meeting.usecase

import com.torvarex.entities.profile.ConfirmationCodeResponse

import io.reactivex.observers.DefaultObserver

interface GenerateCodeUsecase {

    fun getCode(
        callback: DefaultObserver<ConfirmationCodeResponse>,
        token: String,
        chatId: Long
    )
}
