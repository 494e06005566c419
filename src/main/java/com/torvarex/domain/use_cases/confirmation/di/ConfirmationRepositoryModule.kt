/*
 * Binds ConfirmationRepository to a new ConfirmationRepositoryImpl for Dagger; @Singleton makes
 * each component create it once and reuse it for every injection it performs.
 */
package com.torvarex.domain.use_cases.confirmation.di

import com.torvarex.data.repository.confirmation.ConfirmationRepository
import com.torvarex.data.repository.confirmation.ConfirmationRepositoryImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class ConfirmationRepositoryModule {

    @Provides
    @Singleton
    fun provideRepository(): ConfirmationRepository {
        return ConfirmationRepositoryImpl()
    }
}
