/*
 * Declares a Dagger component that takes its bindings from SignUpRepositoryModule and fills the
 * @Inject fields of the six sign-up use case classes listed here. Its @Singleton scope matches the
 * module's scoped provider, so one component instance gives the same repository to everything it
 * injects.
 */
package com.torvarex.domain.use_cases.sign_up.di

import com.torvarex.domain.use_cases.sign_up.FacebookSignupUsecaseImpl
import com.torvarex.domain.use_cases.sign_up.GetStatsUsecaseImpl
import com.torvarex.domain.use_cases.sign_up.GoogleSignUpUseCaseImpl
import com.torvarex.domain.use_cases.sign_up.LinkedInSignupUsecaseImpl
import com.torvarex.domain.use_cases.sign_up.VkSignupUsecaseImpl
import com.torvarex.domain.use_cases.sign_up.WeChatSignupUsecaseImpl

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [SignUpRepositoryModule::class])
interface SignUpRepositoryComponent
{
    fun inject(useCase: FacebookSignupUsecaseImpl)
    fun inject(usecase: GetStatsUsecaseImpl)

    fun inject(useCase: GoogleSignUpUseCaseImpl)
    fun inject(useCase: LinkedInSignupUsecaseImpl)

    fun inject(vkSignupUsecaseImpl: VkSignupUsecaseImpl)

    fun inject(weChatSignupUsecaseImpl: WeChatSignupUsecaseImpl)
}
