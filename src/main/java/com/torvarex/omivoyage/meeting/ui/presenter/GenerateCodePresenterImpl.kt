/*
 * Requests a confirmation code for a chat through GenerateCodeUsecaseImpl and reports it to a
 * GenerateCodeView. generateCode shows progress and passes a new GenerateCodeObserver to the use
 * case. The observer feeds the reply or the error message back into the presenter, which hides
 * progress and then shows either the code or an error.
 */
package com.torvarex.omivoyage.meeting.ui.presenter

import android.content.Context

import com.torvarex.domain.use_cases.meeting.usecase.GenerateCodeUsecaseImpl
import com.torvarex.entities.profile.ConfirmationCodeResponse
import com.torvarex.omivoyage.utils.data.BaseObserver

class GenerateCodePresenterImpl(context: Context, view: GenerateCodeView?) : GenerateCodePresenter {

    override var view: GenerateCodeView? = view


    val usecase: GenerateCodeUsecaseImpl = GenerateCodeUsecaseImpl()
    val context: Context = context

    override fun attachView(view: GenerateCodeView) {
        super.attachView(view)
    }

    override fun dispose() {
        super.dispose()
    }

    override fun generateCode(token: String, chatId: Long) {
        view?.showCodeProgress()
        usecase.getCode(GenerateCodeObserver(context), token, chatId)
    }

    override fun onReceivingCode(response: ConfirmationCodeResponse) {
        view?.hideCodeProgress()

        if (response.isSuccessful) {

            // The Int shown is the agreementCode nested inside the response's own agreementCode
            // field.
            view?.displayCode(response.agreementCode.agreementCode)

        } else {
            view?.showCodeError(response.message)
        }
    }

    override fun onError(message: String?) {
        view?.hideCodeProgress()
        view?.showCodeError(message)
    }


    inner class GenerateCodeObserver(context: Context) : BaseObserver<ConfirmationCodeResponse>(context) {

        override fun onNext(t: ConfirmationCodeResponse) {
            super.onNext(t)
            // Replies are dropped while the view is null.
            if (view != null) {
                onReceivingCode(t)
            }

        }

        override fun onError(e: Throwable) {
            super.onError(e)
            e.printStackTrace()
            if (view != null) {
                // Forwards only the message text, which may be null, to the presenter's error
                // path.
                onError(e.message)
            }
        }

    }

}
