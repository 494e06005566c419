/*
 * Dagger component that injects the comments repository into the two comments use cases, scoped to
 * one component instance.
 */
package com.torvarex.domain.use_cases.comments.di

import com.torvarex.domain.use_cases.comments.GetCommentsUsecaseImpl
import com.torvarex.domain.use_cases.comments.PostCommentUsecaseImpl

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [CommentsRepositoryModule::class])
interface CommentsDataComponent{
    fun inject(usecase: GetCommentsUsecaseImpl)
    fun inject(usecase: PostCommentUsecaseImpl)
}
