/*
 * Declares posting a comment and fetching a user's comments in a window set by start and count,
 * with both results reported through a DefaultObserver.
 */
package com.torvarex.data.repository.profile

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.meeting.CommentsResponse
import com.torvarex.entities.meeting.PostCommentRequest

import io.reactivex.observers.DefaultObserver

interface CommentsRepository {
    fun postComment(callback: DefaultObserver<BaseApiResponse>, token: String, request: PostCommentRequest)
    fun getComments(callback: DefaultObserver<CommentsResponse>, token: String, userId:Long, start:Int, count: Int)
}
