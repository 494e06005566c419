/*
 * Dagger module that provides the code generation and code activation use cases, each built with
 * no arguments and kept as one instance per component.
 */
package com.torvarex.omivoyage.confirmation.di.domain

import com.torvarex.domain.use_cases.confirmation.ActivateCodeUsecase
import com.torvarex.domain.use_cases.confirmation.ActivateCodeUsecaseImpl
import com.torvarex.domain.use_cases.meeting.usecase.GenerateCodeUsecase
import com.torvarex.domain.use_cases.meeting.usecase.GenerateCodeUsecaseImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Dagger can create this module itself, because its constructor takes no arguments, when the
 * component builder is not given an instance.
 */
@Module
class PhoneConfirmationModule {

    @Provides
    @Singleton
    fun provideGetCodeUsecase(): GenerateCodeUsecase {
        return GenerateCodeUsecaseImpl()
    }

    @Provides
    @Singleton
    fun provideActivationUsecase(): ActivateCodeUsecase {
        return ActivateCodeUsecaseImpl()
    }
}
