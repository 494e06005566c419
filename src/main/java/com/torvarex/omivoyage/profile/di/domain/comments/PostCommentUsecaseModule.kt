package com.torvarex.omivoyage.profile.di.domain.comments

import com.torvarex.domain.use_cases.comments.PostCommentUsecaseImpl
import com.torvarex.domain.use_cases.comments.PostCommentUsecase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class PostCommentUsecaseModule {

    /**
     * Singleton scope: one PostCommentUsecaseImpl is shared per component instance using it.
     */
    @Provides
    @Singleton
    fun providePostCommentsUsecase(): PostCommentUsecase {
        return PostCommentUsecaseImpl()
    }
}
