/*
 * Sends a push token by calling the repository's sendPushToken with the caller's observer, token
 * string and request, after the class injects the repository through a Dagger component it builds
 * itself.
 */
package com.torvarex.domain.use_cases.profile

import com.torvarex.data.repository.profile.ProfileRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.confirmation.di.DaggerProfileRepositoryComponent
import com.torvarex.domain.use_cases.confirmation.di.ProfileRepositoryComponent
import com.torvarex.domain.use_cases.confirmation.di.ProfileRepositoryModule
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.profile.PushTokenRequest

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class UpdatePushTokenUsecaseImpl : BaseUseCase(), UpdatePushTokenUsecase {

    @Inject
    lateinit var repository: ProfileRepository
    private val component: ProfileRepositoryComponent = DaggerProfileRepositoryComponent.builder().profileRepositoryModule(ProfileRepositoryModule()).build()

    init {
        component.inject(this)
    }

    /**
     * The token parameter and the request are separate values; both are passed through unchanged.
     */
    override fun updateToken(callback: DefaultObserver<BaseApiResponse>, token: String, request: PushTokenRequest) {
        repository.sendPushToken(callback, token, request)
    }

}
