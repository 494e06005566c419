/*
 * Provides the comments repository as a new implementation object, which the singleton scope keeps
 * to one per component instance.
 */
package com.torvarex.domain.use_cases.comments.di

import com.torvarex.data.repository.profile.CommentsRepository
import com.torvarex.data.repository.profile.CommentsRepositoryImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class CommentsRepositoryModule {

    @Provides
    @Singleton
    fun provideCommentsRepository(): CommentsRepository{
        return CommentsRepositoryImpl()
    }
}
