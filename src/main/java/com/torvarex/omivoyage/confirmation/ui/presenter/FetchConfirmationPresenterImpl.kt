/*
 * Loads the user's profile and turns the result into view updates. Construction builds a use case
 * component and injects fetchUsecase, so fetchProfile can be called as soon as the object exists.
 * fetchProfile shows progress and hands an inner observer to the use case. That observer forwards
 * each response to onFetchedProfile and each failure to onError, and both of these hide the
 * progress first.
 */
package com.torvarex.omivoyage.confirmation.ui.presenter

import com.torvarex.domain.use_cases.profile.FetchProfileUseCase
import com.torvarex.entities.profile.PassportApproval
import com.torvarex.entities.profile.ProfileResponse
import com.torvarex.omivoyage.profile.di.domain.fetch.DaggerFetchProfileUsecaseComponent
import com.torvarex.omivoyage.profile.di.domain.fetch.FetchProfileUseCaseModule
import com.torvarex.omivoyage.profile.di.domain.fetch.FetchProfileUsecaseComponent

import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

class FetchConfirmationPresenterImpl(val view: FetchConfirmationView) : FetchConfirmationPresenter {

    @Inject
    lateinit var fetchUsecase: FetchProfileUseCase
    private var component: FetchProfileUsecaseComponent

    init {
        this.component = DaggerFetchProfileUsecaseComponent
                .builder()
                .fetchProfileUseCaseModule(FetchProfileUseCaseModule())
                .build()

        this.component.inject(this)
    }

    override fun fetchProfile(token: String, userId: Long) {
        view.showFetchProgress()
        fetchUsecase.fetchInfo(FetchProfileObserver(), token, userId)
    }

    override fun onFetchedProfile(response: ProfileResponse) {

        view.hideFetchProgress()

        // A failed response shows its message and returns, so no profile field is read for it.
        if (!response.isSuccessful) {
            view.showProfileError(response.message)
            return
        }

        val profile = response.profile
        val passError = profile.passportComment
        // The reason is shown only when both conditions hold: REJECTED with the comment "blurry
        // photo" shows it, while REJECTED with an empty comment, or any other status with a
        // comment, does not.
        when {
            !passError.isNullOrEmpty() && profile.passportApproval == PassportApproval.REJECTED -> view.showPassportReason(profile.passportComment)
        }

        // This runs after the rejection check. The view gets the full response, then the phone
        // flag, then the passport state, and the state is passed even when the comment is null.
        profile.apply {
            view.onFetchedProfile(response)
            if (!phone.isNullOrEmpty()) {
                view.setProfileNumber()
            }
            view.initPassportState(passportApproval, passportComment)
        }
    }


    override fun onError(message: String?) {
        view.hideFetchProgress()
        view.showProfileError(message)
    }

    inner class FetchProfileObserver : DefaultObserver<ProfileResponse>() {
        /**
         * Completion needs no work, because onNext has already hidden the progress.
         */
        override fun onComplete() {}

        override fun onNext(t: ProfileResponse) {
            onFetchedProfile(t)
        }

        /**
         * This calls the presenter's onError(String?), since this class's own onError takes a
         * Throwable and cannot accept a String.
         */
        override fun onError(e: Throwable) {
            onError(e.message)
        }
    }
}
