/*
 * Runs the logout screen. logout shows progress and passes the token to the injected use case with
 * a LogoutObserver, whose callbacks route the result back into onLogout or onError. Those two
 * methods hide progress and tell the view what to show. The view is nullable, so each view call is
 * skipped once the view is cleared.
 */
package com.torvarex.omivoyage.profile.ui.presenter

import com.torvarex.domain.use_cases.profile.LogoutUsecase
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.omivoyage.profile.di.domain.logout.DaggerLogoutUsecaseComponent
import com.torvarex.omivoyage.profile.di.domain.logout.LogoutUsecaseModule
import io.reactivex.observers.DefaultObserver
import javax.inject.Inject

class LogoutPresenterImpl(override var view: LogoutView?) : LogoutPresenter {
    @Inject
    lateinit var logoutUsecase: LogoutUsecase


    /**
     * Injection runs during construction, so logoutUsecase is set before logout can read the
     * lateinit field.
     */
    init {
        DaggerLogoutUsecaseComponent.builder()
                .logoutUsecaseModule(LogoutUsecaseModule())
                .build()
                .inject(this)
    }

    override fun logout(token: String) {
        view?.showLogoutProgress()
        logoutUsecase.logout(LogoutObserver(), token)
    }

    override fun onError() {
        view?.hideLogoutProgress()
        view?.showLogoutError()
    }

    override fun onLogout(response: BaseApiResponse) {
        view?.hideLogoutProgress()
        if (response.isSuccessful)
            view?.logoutFromApp(response)
        else
            view?.showLogoutError()
    }

    /**
     * An inner class, so its callbacks can call the presenter's own onLogout and onError.
     */
    inner class LogoutObserver : DefaultObserver<BaseApiResponse>() {

        override fun onNext(response: BaseApiResponse) {
            if (response.isSuccessful) {
                onLogout(response)
            } else {
                onError()
            }
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            // The qualifier makes this call reach the presenter's no-argument onError and not this
            // observer's overload.
            this@LogoutPresenterImpl.onError()
        }

        override fun onComplete() {}
    }
}
