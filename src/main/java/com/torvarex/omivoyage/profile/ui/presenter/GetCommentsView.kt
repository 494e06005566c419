/*
 * Screen callbacks for the comments list: progress on and off, an error message, an empty state,
 * and the filled list.
 */
package com.torvarex.omivoyage.profile.ui.presenter

import com.torvarex.entities.meeting.Comment

interface GetCommentsView {

    fun showGetCommentsProgress()
    fun hideGetCommentsProgress()
    fun showError(message: String?)
    fun showEmptyState()
    fun fillCommentsList(comments: List<Comment>)

}
