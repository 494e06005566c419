/*
 * Retrieves badges by passing the observer and token to the repository's getBadges; the class
 * builds its own Dagger component and injects itself, so the repository is ready once construction
 * ends.
 */
package com.torvarex.domain.use_cases.profile

import com.torvarex.data.repository.profile.ProfileRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.confirmation.di.DaggerProfileRepositoryComponent
import com.torvarex.domain.use_cases.confirmation.di.ProfileRepositoryComponent
import com.torvarex.domain.use_cases.confirmation.di.ProfileRepositoryModule
import com.torvarex.entities.profile.BadgesResponse

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class GetBadgesUsecaseImpl : BaseUseCase(), GetBadgesUsecase {

    @Inject
    lateinit var repository: ProfileRepository
    /**
     * A new component is built for each instance rather than shared between use cases.
     */
    private val component: ProfileRepositoryComponent = DaggerProfileRepositoryComponent.builder().profileRepositoryModule(ProfileRepositoryModule()).build()

    init {
        component.inject(this)
    }

    override fun getBadges(callback: DefaultObserver<BadgesResponse>, token: String) {
        repository.getBadges(callback, token)
    }

}
