/*
 * Dagger module that binds each of the three sign-up use case interfaces to an implementation
 * created with no arguments. Because every provider is @Singleton, one component instance hands
 * the same use case object to every place it injects.
 */
package com.torvarex.omivoyage.signup.di.domain

import com.torvarex.domain.use_cases.sign_up.FacebookSignupUseCase
import com.torvarex.domain.use_cases.sign_up.FacebookSignupUsecaseImpl
import com.torvarex.domain.use_cases.sign_up.GoogleSignUpUseCase
import com.torvarex.domain.use_cases.sign_up.GoogleSignUpUseCaseImpl
import com.torvarex.domain.use_cases.sign_up.LinkedInSignupUsecase
import com.torvarex.domain.use_cases.sign_up.LinkedInSignupUsecaseImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class SignUpUseCaseModule {

    /**
     * Callers depend only on the interface type, so a different implementation needs only a change
     * to this return expression.
     */
    @Provides
    @Singleton
    fun provideGoogleUseCase(): GoogleSignUpUseCase = GoogleSignUpUseCaseImpl()

    @Provides
    @Singleton
    fun provideLinkedUseCase(): LinkedInSignupUsecase = LinkedInSignupUsecaseImpl()

    @Provides
    @Singleton
    fun provideFacebookUsecase(): FacebookSignupUseCase = FacebookSignupUsecaseImpl()
}
