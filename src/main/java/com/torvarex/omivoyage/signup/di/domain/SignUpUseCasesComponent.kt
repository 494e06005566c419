/*
 * Dagger component that creates the use cases from SignUpUseCaseModule and injects them into a
 * SignUpPresenterImpl.
 */
package com.torvarex.omivoyage.signup.di.domain

import com.torvarex.omivoyage.signup.ui.SignUpPresenterImpl

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [SignUpUseCaseModule::class])
interface SignUpUseCasesComponent {

    fun inject(presenter: SignUpPresenterImpl)
}
