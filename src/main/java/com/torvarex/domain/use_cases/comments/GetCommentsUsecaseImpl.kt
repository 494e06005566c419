/*
 * Forwards comment loading to the comments repository, which a component built by the instance
 * itself injects in its init block.
 */
package com.torvarex.domain.use_cases.comments

import com.torvarex.data.repository.profile.CommentsRepository
import com.torvarex.domain.use_cases.base.BaseUseCase
import com.torvarex.domain.use_cases.comments.di.CommentsRepositoryModule
import com.torvarex.domain.use_cases.comments.di.DaggerCommentsDataComponent
import com.torvarex.entities.meeting.CommentsResponse

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class GetCommentsUsecaseImpl : BaseUseCase(), GetCommentsUsecase {

    init {
        DaggerCommentsDataComponent.builder().commentsRepositoryModule(CommentsRepositoryModule())
                .build().inject(this)
    }

    @Inject
    lateinit var commentsRepository: CommentsRepository

    /**
     * Results and errors reach the caller only through the observer; the method returns nothing,
     * and the token and paging values pass through unchanged.
     */
    override fun getComments(callback: DefaultObserver<CommentsResponse>, token: String, userId: Long, start: Int, count: Int) {
        commentsRepository.getComments(callback, token, userId, start, count)
    }
}
