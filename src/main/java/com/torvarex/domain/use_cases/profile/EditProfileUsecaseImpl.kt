/*
 * Forwards profile edits to the profile repository's updateProfile call, passing the observer,
 * token and request unchanged; the method returns nothing, so outcomes are left to that observer.
 */
package com.torvarex.domain.use_cases.profile

import com.torvarex.data.repository.profile.ProfileRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.confirmation.di.DaggerProfileRepositoryComponent
import com.torvarex.domain.use_cases.confirmation.di.ProfileRepositoryModule
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.profile.EditProfileRequest

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class EditProfileUsecaseImpl : BaseUseCase(), EditProfileUsecase {

    @Inject
    lateinit var profileRepository: ProfileRepository
    /**
     * Must stay declared above the init block, since Kotlin runs property initializers and init
     * blocks in source order.
     */
    private var repositoryComponent = DaggerProfileRepositoryComponent.builder().profileRepositoryModule(ProfileRepositoryModule()).build()

    init {
        repositoryComponent.inject(this)
    }

    override fun edit(callback: DefaultObserver<BaseApiResponse>, token: String, request: EditProfileRequest) {
        profileRepository.updateProfile(callback, token, request)
    }


}
