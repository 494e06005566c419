/*
 * Supplies the SignUpRepository binding that SignUpRepositoryComponent injects.
 */
package com.torvarex.domain.use_cases.sign_up.di

import com.torvarex.data.repository.sign_up.SignUpRepository
import com.torvarex.data.repository.sign_up.SignUpRepositoryImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class SignUpRepositoryModule
{
    // Scoped @Singleton, so within one component the implementation is created once and then
    // reused for every injection.
    @Provides
    @Singleton
    fun provideRepository(): SignUpRepository
    {
        return SignUpRepositoryImpl()
    }
}
