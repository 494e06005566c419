/*
 * Supplies the two edit use cases to EditProfileUsecaseComponent. Each provider builds its
 * implementation with no arguments, and the @Singleton scope makes one built component hand the
 * same instance to every injection it performs.
 */
package com.torvarex.omivoyage.profile.di.domain.edit

import com.torvarex.domain.use_cases.profile.EditPhotoUsecase
import com.torvarex.domain.use_cases.profile.EditPhotoUsecaseImpl
import com.torvarex.domain.use_cases.profile.EditProfileUsecase
import com.torvarex.domain.use_cases.profile.EditProfileUsecaseImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class EditProfileUsecaseModule {

    @Singleton
    @Provides
    fun provideUseCase(): EditProfileUsecase {
        return EditProfileUsecaseImpl()
    }


    @Singleton
    @Provides
    fun providePhotoUsecase(): EditPhotoUsecase {
        return EditPhotoUsecaseImpl()
    }
}
