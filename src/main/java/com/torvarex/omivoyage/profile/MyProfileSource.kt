/*
 * Process-wide holder for the current user's profile. fetchProfile requests it with a token. A
 * successful response is cached in profile and passed to onSuccess. An unsuccessful response or an
 * error calls onFail and leaves the cached value unchanged.
 */
package com.torvarex.omivoyage.profile

import com.torvarex.domain.use_cases.profile.FetchProfileUsecaseImpl
import com.torvarex.entities.profile.Profile
import com.torvarex.entities.profile.ProfileResponse
import io.reactivex.observers.DefaultObserver

object MyProfileSource{

    private val usecase=FetchProfileUsecaseImpl()
    /**
     * Null until a fetch succeeds.
     */
    var profile: Profile?=null

    fun fetchProfile(token: String, onFail: () -> Unit={}, onSuccess: (Profile) -> Unit={}) {
        usecase.fetchInfo(object : DefaultObserver<ProfileResponse>() {

            override fun onNext(response: ProfileResponse) {
                if (response.isSuccessful) {
                    this@MyProfileSource.profile=response.profile
                    onSuccess(response.profile)
                } else {
                    onFail()
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                onFail()

            }

            override fun onComplete() {

            }
        }, token, 0)

    }
}
