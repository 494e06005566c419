/*
 * Contract for posting a comment with a token, reporting the outcome to the given observer.
 */
package com.torvarex.domain.use_cases.comments

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.meeting.PostCommentRequest

import io.reactivex.observers.DefaultObserver

interface PostCommentUsecase {
    fun postComment(callback: DefaultObserver<BaseApiResponse>, token: String, request: PostCommentRequest)
}
