/*
 * Runs a payment request and routes its outcome to the view. pay shows progress and hands a
 * PaymentObserver to the use case. The observer forwards a response to onPaid or a failure to
 * onError, but only while a view is set, and both of those hide progress first.
 */
package com.torvarex.omivoyage.payment.ui

import android.content.Context
import com.torvarex.domain.use_cases.meeting.usecase.PayForItemUsecaseImpl
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.meeting.ChatIdRequest
import com.torvarex.omivoyage.utils.data.BaseObserver

class PayForItemPresenterImpl(var context: Context, override var view: PayForItemView?) : PayForItemPresenter {
    val usecase = PayForItemUsecaseImpl()

    override fun attachView(view: PayForItemView) {
        super.attachView(view)
    }

    override fun dispose() {
        super.dispose()
    }

    override fun pay(token: String, request: ChatIdRequest) {
        view?.showPaymentProgress()
        usecase.pay(PaymentObserver(context), token, request)
    }

    override fun onError(message: String?) {
        view?.hidePaymentProgress()
        view?.showPaymentError(message)
    }

    override fun onPaid(response: BaseApiResponse) {
        view?.hidePaymentProgress()
        // A response that arrives can still report failure, and its message is then shown as a
        // payment error.
        if (response.isSuccessful) {
            view?.updateToPaidStatusTraveler()
        } else {
            view?.showPaymentError(response.message)
        }
    }

    inner class PaymentObserver(context: Context) : BaseObserver<BaseApiResponse>(context) {
        override fun onNext(t: BaseApiResponse) {
            super.onNext(t)
            // Skips delivery when no view is set, so the result is dropped.
            if (view != null) {
                onPaid(t)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            e.printStackTrace()
            if (view != null) {
                // The call is qualified because a plain onError here would recurse into this
                // override.
                this@PayForItemPresenterImpl.onError(e.message)
            }
        }
    }
}
