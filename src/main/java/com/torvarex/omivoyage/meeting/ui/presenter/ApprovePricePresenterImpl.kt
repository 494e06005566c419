/*
 * Sends the price approval through ApproveExchangeUsecaseImpl and reports progress, success and
 * errors to an ApprovePriceView. approvePrice shows progress and then passes a new
 * ApproveCodeObserver to the use case. The observer's callbacks call back into the presenter,
 * which hides progress and then picks success or error from the response.
 */
package com.torvarex.omivoyage.meeting.ui.presenter

import android.content.Context

import com.torvarex.domain.use_cases.meeting.usecase.ApproveExchangeUsecaseImpl
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.meeting.ApproveCodeRequest
import com.torvarex.omivoyage.utils.data.BaseObserver

class ApprovePricePresenterImpl(context: Context, view: ApprovePriceView?) : ApprovePricePresenter {

    override var view: ApprovePriceView? = view


    var usecase: ApproveExchangeUsecaseImpl = ApproveExchangeUsecaseImpl()
    val context: Context = context

    override fun attachView(view: ApprovePriceView) {
        super.attachView(view)
    }

    override fun dispose() {
        super.dispose()
    }

    override fun onApprovedPrice(response: BaseApiResponse) {
        view?.hideApproveProgress()

        // A reply whose isSuccessful is false goes to showApproveError with its message and never
        // to changeDealStatus.
        if (response.isSuccessful) {
            view?.changeDealStatus(response)
        } else {
            view?.showApproveError(response.message)
        }
    }

    override fun onError(message: String?) {
        view?.hideApproveProgress()
        view?.showApproveError(message)
    }

    override fun approvePrice(token: String, request: ApproveCodeRequest) {
        view?.showApproveProgress()
        usecase.approvePrice(ApproveCodeObserver(context), token, request)
    }


    inner class ApproveCodeObserver(context: Context) : BaseObserver<BaseApiResponse>(context) {

        override fun onNext(t: BaseApiResponse) {
            super.onNext(t)
            // The view is checked before the presenter's handler runs, so a reply is dropped while
            // the view is null.
            if (view != null) {
                onApprovedPrice(t)
            }

        }

        override fun onError(e: Throwable) {
            super.onError(e)
            e.printStackTrace()
            if (view != null) {
                // Only the throwable's message, which may be null, goes to the presenter's String
                // overload of onError.
                onError(e.message)
            }
        }

    }

}
