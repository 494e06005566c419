/*
 * Fetches the trip and user counts by passing the observer to a SignUpRepository that Dagger
 * injects at construction. No token or parameters are involved, and the result can reach the
 * observer only through the repository call.
 */
package com.torvarex.domain.use_cases.sign_up

import com.torvarex.data.repository.sign_up.SignUpRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.sign_up.di.DaggerSignUpRepositoryComponent
import com.torvarex.domain.use_cases.sign_up.di.SignUpRepositoryComponent
import com.torvarex.domain.use_cases.sign_up.di.SignUpRepositoryModule
import com.torvarex.entities.sign_up.TripsUsersCountResponse

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class GetStatsUsecaseImpl : BaseUseCase(), GetStatsUsecase {

    @Inject
    lateinit var repository: SignUpRepository
    private val component: SignUpRepositoryComponent

    /**
     * Runs the component build and inject before any method call, so getStats never meets an unset
     * lateinit field. A new component per instance means each instance uses its own repository.
     */
    init {
        component = DaggerSignUpRepositoryComponent.builder()
            .signUpRepositoryModule(SignUpRepositoryModule())
            .build()
        component.inject(this)
    }

    override fun getStats(callback: DefaultObserver<TripsUsersCountResponse>) {
        repository.getStats(callback)
    }
}
