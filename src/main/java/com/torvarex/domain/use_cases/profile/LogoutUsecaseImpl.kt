/*
 * Logs out by forwarding the observer and token to the profile repository's logout call, relying
 * on field injection done in the constructor.
 */
package com.torvarex.domain.use_cases.profile

import com.torvarex.data.repository.profile.ProfileRepository
import com.torvarex.domain.use_cases.confirmation.di.DaggerProfileRepositoryComponent
import com.torvarex.domain.use_cases.confirmation.di.ProfileRepositoryModule
import com.torvarex.entities.base.BaseApiResponse

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class LogoutUsecaseImpl : LogoutUsecase {

    @Inject
    lateinit var profileRepository: ProfileRepository
    private var repositoryComponent = DaggerProfileRepositoryComponent.builder().profileRepositoryModule(ProfileRepositoryModule()).build()

    init {
        repositoryComponent.inject(this)
    }

    /**
     * Adds no handling of its own around the repository call.
     */
    override fun logout(callback: DefaultObserver<BaseApiResponse>, token: String) {
        profileRepository.logout(callback, token)
    }
}
