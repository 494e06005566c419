/*
 * Fetches a profile by delegating to the repository's getProfile with the caller's observer, token
 * and user id; nothing is returned, so results come back through the observer.
 */
package com.torvarex.domain.use_cases.profile

import com.torvarex.data.repository.profile.ProfileRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.confirmation.di.DaggerProfileRepositoryComponent
import com.torvarex.domain.use_cases.confirmation.di.ProfileRepositoryComponent
import com.torvarex.domain.use_cases.confirmation.di.ProfileRepositoryModule
import com.torvarex.entities.profile.ProfileResponse

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class FetchProfileUsecaseImpl : BaseUseCase(), FetchProfileUseCase {

    @Inject
    lateinit var repository: ProfileRepository
    private val component: ProfileRepositoryComponent = DaggerProfileRepositoryComponent.builder().profileRepositoryModule(ProfileRepositoryModule()).build()

    /**
     * Fills the lateinit repository field; fetchInfo depends on this having run, which the
     * constructor guarantees.
     */
    init {
        component.inject(this)
    }

    override fun fetchInfo(callback: DefaultObserver<ProfileResponse>, token: String, userId: Long) {
        repository.getProfile(callback, token, userId)
    }

}
