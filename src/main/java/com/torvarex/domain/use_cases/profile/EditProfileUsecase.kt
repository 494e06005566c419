/*
 * Declares a profile edit: a token and an edit request go in; the observer receives the response.
 */
package com.torvarex.domain.use_cases.profile

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.profile.EditProfileRequest

import io.reactivex.observers.DefaultObserver

interface EditProfileUsecase {

    fun edit(callback: DefaultObserver<BaseApiResponse>, token: String, request: EditProfileRequest)

}
