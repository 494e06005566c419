/*
 * Declares fetching a profile by user id, with the result sent to the observer.
 */
package com.torvarex.domain.use_cases.profile

import com.torvarex.entities.profile.ProfileResponse

import io.reactivex.observers.DefaultObserver

interface FetchProfileUseCase {

    fun fetchInfo(callback: DefaultObserver<ProfileResponse>, token: String, userId: Long)

}
