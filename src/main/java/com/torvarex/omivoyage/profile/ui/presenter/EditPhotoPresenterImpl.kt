/*
 * Uploads a profile photo through an injected use case and routes the outcome to a view that may
 * be null. editPhoto hands a new inner observer to the use case. That observer forwards each
 * response to onEdited and any error to onError. Both methods reach the view only through a safe
 * call, so they do nothing once the view is gone.
 */
package com.torvarex.omivoyage.profile.ui.presenter

import com.torvarex.domain.use_cases.profile.EditPhotoUsecase
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.omivoyage.profile.di.domain.edit.DaggerEditProfileUsecaseComponent
import com.torvarex.omivoyage.profile.di.domain.edit.EditProfileUsecaseModule
import io.reactivex.observers.DefaultObserver
import javax.inject.Inject
import okhttp3.MultipartBody

class EditPhotoPresenterImpl(override var view: EditPhotoView?) : EditPhotoPresenter {

    @Inject
    lateinit var editPhotoUsecase: EditPhotoUsecase

    /**
     * Injection runs in init, so editPhotoUsecase is set before editPhoto can be called. Reading
     * the lateinit field before injection would throw.
     */
    init {
        DaggerEditProfileUsecaseComponent.builder()
                .editProfileUsecaseModule(EditProfileUsecaseModule())
                .build().inject(this)
    }

    override fun onError() {
        view?.showUpdatePhotoError()
    }

    override fun onEdited(response: BaseApiResponse) {
        // A delivered response can still report failure. It then shows the same error as a thrown
        // error does.
        if (response.isSuccessful)
            view?.updatePicture()
        else
            view?.showUpdatePhotoError()
    }

    override fun editPhoto(token: String, img: MultipartBody.Part) {
        editPhotoUsecase.editPhoto(EditPhotoObserver(), token, img)
    }


    inner class EditPhotoObserver : DefaultObserver<BaseApiResponse>() {
        override fun onComplete() = Unit

        override fun onNext(t: BaseApiResponse) {
            onEdited(t)
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            onError()
        }

    }
}
