/*
 * Implements the confirmation calls by forwarding each one to a Retrofit-generated
 * ConfirmationService. A Dagger component owned by this instance injects the Retrofit field, and
 * the init block then builds the service from it. Every method wraps its service call with the
 * project's defaultObservable extension. The email methods add a five-second throttleFirst and
 * return the chain, while the others subscribe the caller's observer directly.
 */
package com.torvarex.data.repository.confirmation

import com.torvarex.data.defaultObservable
import com.torvarex.data.network.api.ConfirmationService
import com.torvarex.data.network.di.DaggerNetworkingComponent
import com.torvarex.data.network.di.NetworkingComponent
import com.torvarex.data.network.di.modules.RetrofitModule
import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.profile.ConfirmationCodeResponse
import com.torvarex.entities.profile.EmailActivationRequest
import com.torvarex.entities.profile.EmailCodeRequest
import com.torvarex.entities.profile.EmailConfirmationCodeResponse

import io.reactivex.Observable
import io.reactivex.observers.DefaultObserver

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import okhttp3.MultipartBody

import retrofit2.Retrofit

class ConfirmationRepositoryImpl : ConfirmationRepository {

    @Inject
    lateinit var retrofit: Retrofit
    /**
     * Declared above init so it is built before init calls inject, since Kotlin runs property
     * initializers and init blocks in text order.
     */
    private val networkComponent: NetworkingComponent = DaggerNetworkingComponent.builder()
            .retrofitModule(RetrofitModule()).build()

    private var service: ConfirmationService

    init {
        // Must come before the next line, because reading retrofit before injection throws
        // UninitializedPropertyAccessException.
        networkComponent.inject(this)
        service = retrofit.create(ConfirmationService::class.java)
    }

    override fun getEmailCode(email: String): Observable<EmailConfirmationCodeResponse> {
        // throttleFirst keeps the first item and drops any further item that arrives within five
        // seconds of it in the same subscription.
        return service.requestEmailCode(EmailCodeRequest(email)).throttleFirst(5, TimeUnit.SECONDS).defaultObservable()
    }

    override fun activateCode(email: String, code: Int): Observable<BaseApiResponse> {
        return service.sendEmailCode(EmailActivationRequest(email, code)).throttleFirst(5, TimeUnit.SECONDS).defaultObservable()
    }

    override fun getPhoneCode(callback: DefaultObserver<ConfirmationCodeResponse>, token: String) {
        service.requestCode(token).defaultObservable().subscribe(callback)
    }

    override fun activateNumber(callback: DefaultObserver<BaseApiResponse>, token: String, code: Int) {
        service.sendCode(token, code).defaultObservable().subscribe(callback)
    }

    override fun sendPassportRequest(callback: DefaultObserver<BaseApiResponse>, token: String, img: MultipartBody.Part) {
        service.requestPassportConfirmation(token, img).defaultObservable().subscribe(callback)
    }

}
