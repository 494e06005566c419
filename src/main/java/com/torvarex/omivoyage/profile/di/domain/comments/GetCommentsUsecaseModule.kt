/*
 * Dagger module binding GetCommentsUsecase to a new GetCommentsUsecaseImpl, cached by @Singleton
 * so each component instance hands out the same one.
 */
package com.torvarex.omivoyage.profile.di.domain.comments

import com.torvarex.domain.use_cases.comments.GetCommentsUsecase
import com.torvarex.domain.use_cases.comments.GetCommentsUsecaseImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class GetCommentsUsecaseModule {

    @Provides
    @Singleton
    fun provideGetCommentsUsecase(): GetCommentsUsecase {
        return GetCommentsUsecaseImpl()
    }
}
