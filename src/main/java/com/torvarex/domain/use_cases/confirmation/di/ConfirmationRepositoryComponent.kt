/*
 * Dagger component that fills the injected repository fields of the three confirmation use cases
 * from ConfirmationRepositoryModule; its @Singleton scope shares one repository per built
 * component instance.
 */
package com.torvarex.domain.use_cases.confirmation.di

import com.torvarex.domain.use_cases.confirmation.ActivateCodeUsecaseImpl
import com.torvarex.domain.use_cases.confirmation.EmailConfirmationUsecaseImpl
import com.torvarex.domain.use_cases.confirmation.PassportConfirmationUsecaseImpl

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        ConfirmationRepositoryModule::class
    ]
)
interface ConfirmationRepositoryComponent {

    fun inject(useCase: ActivateCodeUsecaseImpl)

    fun inject(useCase: PassportConfirmationUsecaseImpl)

    fun inject(useCase: EmailConfirmationUsecaseImpl)
}
