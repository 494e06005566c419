/*
 * Supplies LogoutUsecase as a no-argument LogoutUsecaseImpl, with the @Singleton scope keeping one
 * instance for each built component.
 */
package com.torvarex.omivoyage.profile.di.domain.logout

import com.torvarex.domain.use_cases.profile.LogoutUsecase
import com.torvarex.domain.use_cases.profile.LogoutUsecaseImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class LogoutUsecaseModule {

    @Singleton
    @Provides
    fun provideLogoutUsecase(): LogoutUsecase {
        return LogoutUsecaseImpl()
    }
}
