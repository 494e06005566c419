/*
 * Supplies the ProfileRepository binding as a new ProfileRepositoryImpl, created once per
 * component instance because of the @Singleton scope.
 */
package com.torvarex.domain.use_cases.confirmation.di

import com.torvarex.data.repository.profile.ProfileRepository
import com.torvarex.data.repository.profile.ProfileRepositoryImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class ProfileRepositoryModule {

    @Singleton
    @Provides
    fun provideProfileRepository(): ProfileRepository {
        return ProfileRepositoryImpl()
    }
}
