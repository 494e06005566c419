/*
 * Posts a comment and mirrors its progress and outcome in a PostCommentView. postComment shows
 * progress and gives the use case a new PostCommentObserver. That observer's callbacks reach
 * onCommentResponse or onError, and each of those hides the progress before reporting success or
 * an error.
 */
package com.torvarex.omivoyage.meeting.ui.presenter

import android.content.Context

import com.torvarex.domain.use_cases.comments.PostCommentUsecaseImpl
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.meeting.PostCommentRequest
import com.torvarex.omivoyage.utils.data.BaseObserver

class PostCommentPresenterImpl(
    var context: Context,
    override var view: PostCommentView?
) : PostCommentPresenter {

    val usecase = PostCommentUsecaseImpl()

    override fun attachView(view: PostCommentView) {
        super.attachView(view)
    }

    override fun dispose() {
        super.dispose()
    }

    override fun postComment(token: String, request: PostCommentRequest) {
        view?.showPostCommentProgress()
        usecase.postComment(PostCommentObserver(context), token, request)
    }

    override fun onCommentResponse(response: BaseApiResponse) {
        view?.hidePostCommentProgress()
        if (response.isSuccessful) {
            view?.onSuccessfulPostedComment()
        } else {
            // A reply marked unsuccessful is shown through the same error callback as a transport
            // failure, using the reply's message.
            view?.onPostCommentError(response.message)
        }
    }

    override fun onError(message: String?) {
        view?.hidePostCommentProgress()
        view?.onPostCommentError(message)
    }


    inner class PostCommentObserver(context: Context) : BaseObserver<BaseApiResponse>(context) {

        override fun onNext(t: BaseApiResponse) {
            super.onNext(t)
            if (view != null)
                onCommentResponse(t)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            e.printStackTrace()
            if (view != null)
                // The String? argument selects the presenter's onError, not this Throwable
                // override.
                onError(e.message)
        }
    }
}
