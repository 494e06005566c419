/*
 * Loads a user's profile through an injected use case and fills a view that may be null.
 * fetchProfile passes the use case an observer built on the presenter's context. The observer lets
 * its BaseObserver parent handle each event first. It then forwards to onFetchedProfile or
 * onError, but only while the view is still set.
 */
package com.torvarex.omivoyage.profile.ui.presenter

import android.content.Context
import com.torvarex.domain.use_cases.profile.FetchProfileUseCase
import com.torvarex.entities.base.StatusCode
import com.torvarex.entities.profile.ProfileResponse
import com.torvarex.omivoyage.profile.di.domain.fetch.DaggerFetchProfileUsecaseComponent
import com.torvarex.omivoyage.profile.di.domain.fetch.FetchProfileUseCaseModule
import com.torvarex.omivoyage.utils.data.BaseObserver
import javax.inject.Inject

class FetchProfilePresenterImpl(var context: Context, override var view: FetchProfileView?) : FetchProfilePresenter {

    @Inject
    lateinit var fetchUsecase: FetchProfileUseCase

    init {
        DaggerFetchProfileUsecaseComponent.builder()
                .fetchProfileUseCaseModule(FetchProfileUseCaseModule())
                .build()
                .inject(this)
    }

    override fun fetchProfile(token: String, userId: Long) {
        fetchUsecase.fetchInfo(FetchProfileObserver(context), token, userId)
    }

    override fun onFetchedProfile(response: ProfileResponse) {
        view?.hideFetchProfileProgress()
        // Progress is hidden for every response, but only a status code equal to
        // StatusCode.SUCCESS.value fills the profile. Any other code returns without showing an
        // error.
        if (response.statusCode != StatusCode.SUCCESS.value)
            return
        else view?.fillProfile(response)
    }


    inner class FetchProfileObserver(context: Context) : BaseObserver<ProfileResponse>(context) {
        override fun onNext(t: ProfileResponse) {
            super.onNext(t)
            if (view != null)
                onFetchedProfile(t)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            e.printStackTrace()
            if (view != null)
                onError()
        }

    }

    override fun onError() {
        view?.hideFetchProfileProgress()
        view?.showFetchError()
    }

}
