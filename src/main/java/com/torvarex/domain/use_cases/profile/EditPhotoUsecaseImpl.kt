/*
 * Implements photo editing by handing the observer, token and image part straight to the profile
 * repository, which the class obtains by injecting itself through a Dagger component it builds on
 * construction.
 */
package com.torvarex.domain.use_cases.profile

import com.torvarex.data.repository.profile.ProfileRepository
import com.torvarex.domain.use_cases.confirmation.di.DaggerProfileRepositoryComponent
import com.torvarex.domain.use_cases.confirmation.di.ProfileRepositoryModule
import com.torvarex.entities.base.BaseApiResponse

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

import okhttp3.MultipartBody

class EditPhotoUsecaseImpl : EditPhotoUsecase {

    /**
     * Set only by the inject call in init; reading it before then throws.
     */
    @Inject
    lateinit var profileRepository: ProfileRepository
    private var repositoryComponent = DaggerProfileRepositoryComponent.builder().profileRepositoryModule(ProfileRepositoryModule()).build()

    init {
        repositoryComponent.inject(this)
    }

    override fun editPhoto(callback: DefaultObserver<BaseApiResponse>, token: String, img: MultipartBody.Part) {
        profileRepository.updatePhoto(callback, token, img)
    }
}
