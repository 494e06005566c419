/*
 * Signs a user in with Google data by passing the observer and request to a SignUpRepository that
 * Dagger injects at construction. Dagger setup happens in init, so the repository is ready by the
 * time signIn can be called.
 */
package com.torvarex.domain.use_cases.sign_up

import com.torvarex.data.repository.sign_up.SignUpRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.sign_up.di.DaggerSignUpRepositoryComponent
import com.torvarex.domain.use_cases.sign_up.di.SignUpRepositoryComponent
import com.torvarex.domain.use_cases.sign_up.di.SignUpRepositoryModule
import com.torvarex.entities.sign_up.GoogleSignupRequest
import com.torvarex.entities.sign_up.SignUpResponse

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class GoogleSignUpUseCaseImpl : BaseUseCase(), GoogleSignUpUseCase {

    @Inject
    lateinit var repository: SignUpRepository
    private val component: SignUpRepositoryComponent

    /**
     * Each instance builds its own component here, so the repository it injects is not shared with
     * other use-case instances.
     */
    init {
        component = DaggerSignUpRepositoryComponent.builder()
            .signUpRepositoryModule(SignUpRepositoryModule())
            .build()
        component.inject(this)
    }

    /**
     * Unlike the Facebook use case, no field of the request is checked here, so even an empty
     * request goes to the repository.
     */
    override fun signIn(callback: DefaultObserver<SignUpResponse>, request: GoogleSignupRequest) {
        repository.signInWithGoogle(callback, request)
    }
}
