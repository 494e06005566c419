/*
 * Supplies FetchProfileUseCase as a no-argument FetchProfileUsecaseImpl, kept as one instance per
 * built component through the @Singleton scope.
 */
package com.torvarex.omivoyage.profile.di.domain.fetch

import com.torvarex.domain.use_cases.profile.FetchProfileUseCase
import com.torvarex.domain.use_cases.profile.FetchProfileUsecaseImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class FetchProfileUseCaseModule {

    @Singleton
    @Provides
    fun provideFetchUsecase(): FetchProfileUseCase {
        return FetchProfileUsecaseImpl()
    }

}
