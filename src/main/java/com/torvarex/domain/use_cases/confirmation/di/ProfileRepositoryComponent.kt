/*
 * Dagger component, placed in the confirmation DI package, that injects the profile repository
 * into six profile use cases using the binding from ProfileRepositoryModule.
 */
package com.torvarex.domain.use_cases.confirmation.di

import com.torvarex.domain.use_cases.profile.EditPhotoUsecaseImpl
import com.torvarex.domain.use_cases.profile.EditProfileUsecaseImpl
import com.torvarex.domain.use_cases.profile.FetchProfileUsecaseImpl
import com.torvarex.domain.use_cases.profile.GetBadgesUsecaseImpl
import com.torvarex.domain.use_cases.profile.LogoutUsecaseImpl
import com.torvarex.domain.use_cases.profile.UpdatePushTokenUsecaseImpl

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        ProfileRepositoryModule::class
    ]
)
interface ProfileRepositoryComponent {

    fun inject(useCase: FetchProfileUsecaseImpl)

    fun inject(useCase: LogoutUsecaseImpl)

    fun inject(useCase: EditProfileUsecaseImpl)

    fun inject(useCase: EditPhotoUsecaseImpl)

    fun inject(useCase: UpdatePushTokenUsecaseImpl)

    fun inject(useCase: GetBadgesUsecaseImpl)
}
