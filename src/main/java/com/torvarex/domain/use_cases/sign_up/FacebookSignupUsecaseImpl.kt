/*
 * Signs a user in with Facebook data, after a quick check on the request's email, through a
 * SignUpRepository that Dagger injects in init. A request that fails the check is rejected on the
 * spot through the observer's onError. Otherwise the observer and request go unchanged to the
 * repository, which is then the only path for the result.
 */
package com.torvarex.domain.use_cases.sign_up

import com.torvarex.data.repository.sign_up.SignUpRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.sign_up.di.DaggerSignUpRepositoryComponent
import com.torvarex.domain.use_cases.sign_up.di.SignUpRepositoryComponent
import com.torvarex.domain.use_cases.sign_up.di.SignUpRepositoryModule
import com.torvarex.domain.use_cases.sign_up.exception.InvalidRequestException
import com.torvarex.entities.sign_up.FacebookSignUpRequest
import com.torvarex.entities.sign_up.SignUpResponse

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class FacebookSignupUsecaseImpl : BaseUseCase(), FacebookSignupUseCase{

    @Inject
    lateinit var repository: SignUpRepository
    private val component: SignUpRepositoryComponent
    /**
     * Builds the component and injects before signIn can run. Each instance gets its own component
     * and so its own repository.
     */
    init {
        component = DaggerSignUpRepositoryComponent.builder()
            .signUpRepositoryModule(SignUpRepositoryModule())
            .build()
        component.inject(this)
    }

    override fun signIn(callback: DefaultObserver<SignUpResponse>, request: FacebookSignUpRequest) {
        // A null or zero-length email skips the repository: the observer gets onError with
        // InvalidRequestException instead. An email made only of spaces passes this check and is
        // forwarded.
        if(request.email.isNullOrEmpty()){
            callback.onError(InvalidRequestException())
        } else{
            repository.signInWithFacebook(callback, request)
        }
    }
}
