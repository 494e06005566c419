/*
 * Dagger module that provides the passport confirmation use case; @Singleton makes each component
 * instance build it once and then reuse it.
 */
package com.torvarex.omivoyage.confirmation.di.domain

import com.torvarex.domain.use_cases.confirmation.PassportConfirmationUsecase
import com.torvarex.domain.use_cases.confirmation.PassportConfirmationUsecaseImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class PassportConfirmationModule {

    @Provides
    @Singleton
    fun providePassportConfirmationUsecase(): PassportConfirmationUsecase {
        return PassportConfirmationUsecaseImpl()
    }
}
