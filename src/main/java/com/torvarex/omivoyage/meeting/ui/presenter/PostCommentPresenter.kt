/*
 * Contract for posting a comment: postComment starts the request, and the two callbacks receive a
 * completed reply or a failure message.
 */
package com.torvarex.omivoyage.meeting.ui.presenter

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.meeting.PostCommentRequest
import com.torvarex.omivoyage.base.DisposablePresenter

interface PostCommentPresenter : DisposablePresenter<PostCommentView> {

    fun onError(message: String?)

    fun onCommentResponse(response: BaseApiResponse)

    fun postComment(token: String, request: PostCommentRequest)

}
