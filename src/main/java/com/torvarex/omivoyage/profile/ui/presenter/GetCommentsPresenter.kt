/*
 * Contract for requesting a user's comments by start and count with a token, then reporting the
 * received comments or an error message.
 */
package com.torvarex.omivoyage.profile.ui.presenter

import com.torvarex.entities.meeting.CommentsResponse
import com.torvarex.omivoyage.base.DisposablePresenter

interface GetCommentsPresenter : DisposablePresenter<GetCommentsView> {

    fun getComments(token: String, userId: Long, start: Int, count: Int)
    fun onReceivingComments(response: CommentsResponse)
    fun onError(message: String?)
}
