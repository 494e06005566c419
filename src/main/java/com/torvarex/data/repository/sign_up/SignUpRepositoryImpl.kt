/*
 * Forwards each sign-in and stats call to a Retrofit-generated AuthService, wrapped by
 * defaultObservable. Property initializers build a networking component with both network and
 * Retrofit modules; init injects Retrofit, then creates the service, so no method works before
 * construction finishes. Callback methods subscribe the supplied observer themselves, while the
 * Observable methods return the wrapped stream for the caller to subscribe.
 */
package com.torvarex.data.repository.sign_up

import android.util.Log

import com.torvarex.data.defaultObservable
import com.torvarex.data.network.api.AuthService
import com.torvarex.data.network.di.DaggerNetworkingComponent
import com.torvarex.data.network.di.NetworkingComponent
import com.torvarex.data.network.di.modules.NetworkModule
import com.torvarex.data.network.di.modules.RetrofitModule
import com.torvarex.entities.sign_up.FacebookSignUpRequest
import com.torvarex.entities.sign_up.GoogleSignupRequest
import com.torvarex.entities.sign_up.LinkedSignupRequest
import com.torvarex.entities.sign_up.SignUpResponse
import com.torvarex.entities.sign_up.TripsUsersCountResponse
import com.torvarex.entities.sign_up.VkSignUpRequest
import com.torvarex.entities.sign_up.WeChatSignupRequest

import io.reactivex.Observable
import io.reactivex.observers.DefaultObserver

import javax.inject.Inject

import retrofit2.Retrofit

class SignUpRepositoryImpl : SignUpRepository {

    @Inject
    lateinit var retrofit: Retrofit

    /**
     * Declared above init, so it is built before init uses it to inject.
     */
    private var component: NetworkingComponent = DaggerNetworkingComponent.builder()
            .networkModule(NetworkModule())
            .retrofitModule(RetrofitModule())
            .build()

    private lateinit var service: AuthService

    init {
        // Has to precede service creation: retrofit is lateinit and throws
        // UninitializedPropertyAccessException if read before injection.
        component.inject(this)
        service = retrofit.create(AuthService::class.java)
    }

    override fun signInWithLinkedIn(callback: DefaultObserver<SignUpResponse>,
                                    request: LinkedSignupRequest) {
        // Same service call as the Observable overload at the end of the class; this form
        // subscribes at once instead of returning the stream.
        defaultObservable(service.signInLinked(request)).subscribe(callback)
    }

    override fun signInWithGoogle(callback: DefaultObserver<SignUpResponse>, request: GoogleSignupRequest) {
        defaultObservable(service.signInGoogle(request)).subscribe(callback)
    }

    override fun signInWithFacebook(callback: DefaultObserver<SignUpResponse>, request: FacebookSignUpRequest) {
        defaultObservable(service.signInFacebook(request)).subscribe(callback)
    }

    override fun signInWithVkontakte(request: VkSignUpRequest?): Observable<SignUpResponse> {
        // A null request is handed to the service as is; no check is made here.
        return defaultObservable(service.signInWithVkontakte(request))
    }

    override fun getStats(callback: DefaultObserver<TripsUsersCountResponse>) {
        defaultObservable(service.getStats()).subscribe(callback)
    }

    override fun signInWithWeChat(request: WeChatSignupRequest?): Observable<SignUpResponse> {
        // The request carries sign-in credentials, so only its presence is logged
        Log.i(SignUpRepository::class.java.simpleName, if (request == null) "null" else "WeChatSignupRequest")
        // The request, null or not, is forwarded unchanged after logging.
        return defaultObservable(service.signInWeChat(request))
    }

    override fun signInWithLinkedIn(request: LinkedSignupRequest): Observable<SignUpResponse> {
        return defaultObservable(service.signInLinked(request))
    }
}
