/*
 * Callbacks for comment-posting progress, success and error display.
 */
package com.torvarex.omivoyage.meeting.ui.presenter

interface PostCommentView {
    fun showPostCommentProgress()
    fun hidePostCommentProgress()
    fun onSuccessfulPostedComment()
    fun onPostCommentError(message: String?)
}
