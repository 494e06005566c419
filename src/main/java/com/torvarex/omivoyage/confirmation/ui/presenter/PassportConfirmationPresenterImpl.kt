/*
 * Uploads a passport image and reflects the server's answer on the view. The use case component is
 * created in a property initializer, which Kotlin runs before the init block, so inject finds it
 * ready. request shows progress and passes the use case an inner observer built on the context.
 * That observer reports each response to onPassportResponse and each failure to onError, and both
 * of these hide the progress.
 */
package com.torvarex.omivoyage.confirmation.ui.presenter

import android.content.Context

import com.torvarex.domain.use_cases.confirmation.PassportConfirmationUsecase
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.omivoyage.confirmation.di.domain.ConfirmationUsecaseComponent
import com.torvarex.omivoyage.confirmation.di.domain.DaggerConfirmationUsecaseComponent
import com.torvarex.omivoyage.confirmation.di.domain.PassportConfirmationModule
import com.torvarex.omivoyage.utils.data.BaseObserver

import javax.inject.Inject

import okhttp3.MultipartBody

class PassportConfirmationPresenterImpl(val context: Context,
                                        val view: PassportConfirmationView) : PassportConfirmationPresenter {

    @Inject
    lateinit var passportConfirmUsecase: PassportConfirmationUsecase
    private val usecaseComponent: ConfirmationUsecaseComponent =
            DaggerConfirmationUsecaseComponent.builder()
                    .passportConfirmationModule(PassportConfirmationModule())
                    .build()

    init {
        usecaseComponent.inject(this)
    }


    override fun onError(message: String) {
        view.hideSendProgress()
        view.showPassportError(message)
    }

    override fun request(token: String, img: MultipartBody.Part) {
        view.showSendProgress()
        passportConfirmUsecase.requestConfirmation(PassportConfirmObserver(context), token, img)
    }

    override fun onPassportResponse(response: BaseApiResponse) {
        view.hideSendProgress()
        // A response that arrives but is not successful shows its message instead of setting the
        // sent status.
        if (response.isSuccessful) {
            view.setPassportSentStatus()
        } else {
            view.showPassportError(response.message)
        }
    }

    inner class PassportConfirmObserver(context: Context) : BaseObserver<BaseApiResponse>(context) {
        override fun onNext(response: BaseApiResponse) {
            // The base observer's own handling runs before the presenter reacts to the response.
            super.onNext(response)
            onPassportResponse(response)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            e.printStackTrace()
            // toString turns a null message into the text "null", so the view always gets a
            // non-null String. This call goes to the presenter's onError, not to this method.
            onError(e.message.toString())
        }
    }
}
