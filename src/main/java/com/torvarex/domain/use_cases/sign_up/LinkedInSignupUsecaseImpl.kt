/*
 * Sends LinkedIn sign-in requests to a SignUpRepository, which a Dagger component injects while
 * the object is built. The callback form checks the email first. If it is missing, the error goes
 * to the observer and the repository is never called. The Observable form passes the request
 * straight through.
 */
package com.torvarex.domain.use_cases.sign_up

import com.torvarex.data.repository.sign_up.SignUpRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.sign_up.di.DaggerSignUpRepositoryComponent
import com.torvarex.domain.use_cases.sign_up.di.SignUpRepositoryComponent
import com.torvarex.domain.use_cases.sign_up.di.SignUpRepositoryModule
import com.torvarex.domain.use_cases.sign_up.exception.InvalidRequestException
import com.torvarex.entities.sign_up.LinkedSignupRequest
import com.torvarex.entities.sign_up.SignUpResponse

import io.reactivex.Observable
import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class LinkedInSignupUsecaseImpl : BaseUseCase(), LinkedInSignupUsecase {

    @Inject
    lateinit var repository: SignUpRepository

    private val component: SignUpRepositoryComponent

    init {
        component = DaggerSignUpRepositoryComponent.builder()
                .signUpRepositoryModule(SignUpRepositoryModule()).build()
        // This must finish before any signIn call, because reading the lateinit repository earlier
        // throws.
        component.inject(this)
    }

    override fun signIn(callback: DefaultObserver<SignUpResponse>, request: LinkedSignupRequest) {

        // isNullOrEmpty rejects a null email as well as an empty one.
        if (request.email.isNullOrEmpty())
            callback.onError(InvalidRequestException())
        else
            repository.signInWithLinkedIn(callback, request)
    }

    /**
     * Unlike the callback form, this one does no email check.
     */
    override fun signIn(request: LinkedSignupRequest): Observable<SignUpResponse> {
        return repository.signInWithLinkedIn(request)
    }
}
