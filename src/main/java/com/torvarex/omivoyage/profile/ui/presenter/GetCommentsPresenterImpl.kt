/*
 * Fetches a user's comments through an injected use case and shows them in a view that may be
 * null. getComments shows progress and hands the use case an observer built on the context. After
 * its BaseObserver parent handles each event, the observer forwards responses to
 * onReceivingComments and errors to onError. It does so only while the view is set.
 */
package com.torvarex.omivoyage.profile.ui.presenter

import android.content.Context
import com.torvarex.domain.use_cases.comments.GetCommentsUsecase
import com.torvarex.entities.meeting.CommentsResponse
import com.torvarex.omivoyage.profile.di.domain.comments.DaggerGetCommentsUsecaseComponent
import com.torvarex.omivoyage.profile.di.domain.comments.GetCommentsUsecaseModule
import com.torvarex.omivoyage.utils.data.BaseObserver
import javax.inject.Inject

class GetCommentsPresenterImpl(override var view: GetCommentsView?, val context: Context) : GetCommentsPresenter {

    @Inject
    lateinit var getCommentsUsecase: GetCommentsUsecase

    init {
        DaggerGetCommentsUsecaseComponent.builder()
                .getCommentsUsecaseModule(GetCommentsUsecaseModule())
                .build().inject(this)
    }

    override fun getComments(token: String, userId: Long, start: Int, count: Int) {
        view?.showGetCommentsProgress()
        getCommentsUsecase.getComments(GetCommentsObserver(context), token, userId, start, count)
    }

    override fun onError(message: String?) {
        // Here the error is shown before progress is hidden, the reverse of the order used on the
        // success path.
        view?.showError(message)
        view?.hideGetCommentsProgress()
    }

    override fun onReceivingComments(response: CommentsResponse) {
        view?.hideGetCommentsProgress()
        // An unsuccessful response only hides progress, so the view receives neither comments nor
        // an error.
        if (response.isSuccessful)
            view?.fillCommentsList(response.comments)
    }

    inner class GetCommentsObserver(context: Context) : BaseObserver<CommentsResponse>(context) {
        override fun onNext(t: CommentsResponse) {
            super.onNext(t)
            if (view != null)
                onReceivingComments(t)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            e.printStackTrace()
            if (view != null)
                onError(e.message)
        }
    }
}
