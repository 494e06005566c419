/*
 * Forwards WeChat sign-in to a SignUpRepository, which a Dagger component built in the constructor
 * injects. The request is passed on unchanged, even when null, and nothing is validated here.
 */
package com.torvarex.domain.use_cases.sign_up

import com.torvarex.data.repository.sign_up.SignUpRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.sign_up.di.DaggerSignUpRepositoryComponent
import com.torvarex.domain.use_cases.sign_up.di.SignUpRepositoryComponent
import com.torvarex.domain.use_cases.sign_up.di.SignUpRepositoryModule
import com.torvarex.entities.sign_up.SignUpResponse
import com.torvarex.entities.sign_up.WeChatSignupRequest

import io.reactivex.Observable

import javax.inject.Inject

open class WeChatSignupUsecaseImpl : BaseUseCase(), WeChatSignupUsecase {

    @Inject
    lateinit var repository: SignUpRepository

    private val component: SignUpRepositoryComponent

    init {
        component = DaggerSignUpRepositoryComponent.builder()
                .signUpRepositoryModule(SignUpRepositoryModule()).build()
        // This must finish before signIn runs, because reading the lateinit repository before
        // injection throws UninitializedPropertyAccessException.
        component.inject(this)
    }

    override fun signIn(request: WeChatSignupRequest?): Observable<SignUpResponse> {
        return repository.signInWithWeChat(request)
    }
}
