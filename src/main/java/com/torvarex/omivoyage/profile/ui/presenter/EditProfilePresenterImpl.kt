/*
 * Sends profile edits through an injected use case and shows a progress indicator on a view that
 * is never null. editProfile shows progress and passes an inner observer to the use case. The
 * observer forwards each response to onUpdated and each error's message to onError. Both of those
 * hide progress before showing the outcome.
 */
package com.torvarex.omivoyage.profile.ui.presenter

import com.torvarex.domain.use_cases.profile.EditProfileUsecase
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.profile.EditProfileRequest
import com.torvarex.omivoyage.profile.di.domain.edit.DaggerEditProfileUsecaseComponent
import com.torvarex.omivoyage.profile.di.domain.edit.EditProfileUsecaseComponent
import com.torvarex.omivoyage.profile.di.domain.edit.EditProfileUsecaseModule
import io.reactivex.observers.DefaultObserver
import javax.inject.Inject

class EditProfilePresenterImpl(val view: EditProfileView) : EditProfilePresenter {

    @Inject
    lateinit var editUsecase: EditProfileUsecase
    /**
     * The component is built during property initialization, which runs before the init block. So
     * it already exists when init injects into this presenter.
     */
    private val component: EditProfileUsecaseComponent = DaggerEditProfileUsecaseComponent.builder()
                .editProfileUsecaseModule(EditProfileUsecaseModule())
                .build()

    init {
        component.inject(this)
    }

    override fun onUpdated(response: BaseApiResponse) {
        view.hideEditProgress()
        // A failed response shows its own message. An error from the observer instead passes the
        // throwable's message, which may be null.
        if (!response.isSuccessful)
            view.showEditError(response.message)
        else
            view.onUpdatedProfile(response)
    }

    override fun editProfile(token: String, request: EditProfileRequest) {
        view.showEditProgress()
        editUsecase.edit(EditProfileObserver(), token, request)
    }


    override fun onError(message: String?) {
        view.hideEditProgress()
        view.showEditError(message)
    }

    inner class EditProfileObserver : DefaultObserver<BaseApiResponse>() {
        override fun onComplete() = Unit

        override fun onError(e: Throwable) {
            e.printStackTrace()
            onError(e.message)
        }

        override fun onNext(t: BaseApiResponse) {
            onUpdated(t)
        }

    }
}
