/*
 * Contract for loading a user's comments by start and count, with results delivered to the given
 * observer.
 */
package com.torvarex.domain.use_cases.comments

import com.torvarex.entities.meeting.CommentsResponse

import io.reactivex.observers.DefaultObserver

interface GetCommentsUsecase {
    fun getComments(callback: DefaultObserver<CommentsResponse>, token: String, userId: Long, start: Int, count: Int)
}
