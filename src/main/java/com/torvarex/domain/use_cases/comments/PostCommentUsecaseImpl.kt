/*
 * Forwards comment posting to the comments repository, which a component built in the init block
 * injects.
 */
package com.torvarex.domain.use_cases.comments

import com.torvarex.data.repository.profile.CommentsRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.comments.di.CommentsRepositoryModule
import com.torvarex.domain.use_cases.comments.di.DaggerCommentsDataComponent
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.meeting.PostCommentRequest

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class PostCommentUsecaseImpl : BaseUseCase(), PostCommentUsecase {

    /**
     * The repository field is lateinit, so postComment works only once this injection has set it;
     * since it runs during construction, every created instance is ready, and because each
     * instance builds its own component it does not share a repository with the comments loader.
     */
    init {
        DaggerCommentsDataComponent.builder().commentsRepositoryModule(CommentsRepositoryModule())
                .build().inject(this)
    }

    @Inject
    lateinit var commentsRepository: CommentsRepository

    override fun postComment(callback: DefaultObserver<BaseApiResponse>, token: String, request: PostCommentRequest) {
        commentsRepository.postComment(callback, token, request)
    }
}
