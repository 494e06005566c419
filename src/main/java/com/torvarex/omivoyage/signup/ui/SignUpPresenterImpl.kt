/*
 * Implements sign-up by handing each provider's request to its use case along with a fresh
 * SignUpObserver. The use cases are injected by a Dagger component built in init, so they exist
 * before any call. Each observer sends a response to onApiResponse, which sends the view to the
 * next screen only on success with a token. Each observer sends an error to onError, which shows
 * the view's error.
 */
package com.torvarex.omivoyage.signup.ui

import com.torvarex.domain.use_cases.sign_up.FacebookSignupUseCase
import com.torvarex.domain.use_cases.sign_up.GoogleSignUpUseCase
import com.torvarex.domain.use_cases.sign_up.LinkedInSignupUsecase
import com.torvarex.entities.base.StatusCode
import com.torvarex.entities.sign_up.FacebookSignUpRequest
import com.torvarex.entities.sign_up.GoogleSignupRequest
import com.torvarex.entities.sign_up.LinkedSignupRequest
import com.torvarex.entities.sign_up.SignUpResponse
import com.torvarex.omivoyage.signup.di.domain.DaggerSignUpUseCasesComponent
import com.torvarex.omivoyage.signup.di.domain.SignUpUseCaseModule
import com.torvarex.omivoyage.signup.di.domain.SignUpUseCasesComponent
import io.reactivex.observers.DefaultObserver
import javax.inject.Inject

class SignUpPresenterImpl(val view:SignUpView): SignUpPresenter {

    @Inject lateinit var facebookUseCase: FacebookSignupUseCase
    @Inject lateinit var googleUseCase: GoogleSignUpUseCase
    @Inject lateinit var linkedUseCase: LinkedInSignupUsecase

    private var component: SignUpUseCasesComponent

    init {
        this.component = DaggerSignUpUseCasesComponent.builder()
                .signUpUseCaseModule(SignUpUseCaseModule())
                .build()
        // Fills the three lateinit use cases; without this, every signUp method would throw
        // UninitializedPropertyAccessException.
        component.inject(this)
    }

    override fun onError() {
        view.showError()
    }

    override fun signUpWithFacebook(request: FacebookSignUpRequest) {
        facebookUseCase.signIn(SignUpObserver() , request)
    }

    override fun signUpWithGoogle(request: GoogleSignupRequest) {
        googleUseCase.signIn(SignUpObserver() , request)
    }

    override fun signUpWithLinkedIn(request: LinkedSignupRequest) {
        linkedUseCase.signIn(SignUpObserver(), request)
    }

    override fun onApiResponse(response: SignUpResponse) {
        // Both conditions must hold, so a SUCCESS status with a null tokenResponse still shows the
        // error.
        if (response.statusCode == StatusCode.SUCCESS.value && response.tokenResponse != null) {
            view.redirectToNextScreen(response)
        }
        else view.showError()
    }

    /**
     * Declared inner so its callbacks can reach this presenter's onApiResponse and onError.
     */
    inner class SignUpObserver : DefaultObserver<SignUpResponse>() {
        override fun onNext(t: SignUpResponse) {
            onApiResponse(t)
        }

        /**
         * Prints the stack trace, then shows the error through the presenter's onError.
         */
        override fun onError(e: Throwable) {
            e.printStackTrace()
            onError()
        }

        override fun onComplete() {
        }
    }
}
