/*
 * Builds a WeChat component, injects its Retrofit, creates a WeChatService, and forwards both
 * map-based calls through defaultObservable unchanged.
 */
package com.torvarex.data.repository.sign_up

import com.torvarex.data.defaultObservable
import com.torvarex.data.network.api.wechat.WeChatService
import com.torvarex.data.network.di.DaggerWeChatComponent
import com.torvarex.entities.sign_up.WeChatProfileResponse
import com.torvarex.entities.sign_up.WeChatTokenResponse

import io.reactivex.Observable

import javax.inject.Inject

import retrofit2.Retrofit

class WeChatApiRepositoryImpl : WeChatApiRepository {

    @Inject
    lateinit var retrofit: Retrofit
    /**
     * Public and lateinit; assigned once in init from the injected Retrofit.
     */
    lateinit var service: WeChatService

    init {
        // No modules are passed to the builder, so the component supplies Retrofit by itself; this
        // injection must run before the service is created.
        DaggerWeChatComponent.builder().build().inject(this)
        service = retrofit.create(WeChatService::class.java)
    }

    override fun getToken(params: Map<String, String>): Observable<WeChatTokenResponse> {
        return defaultObservable(service.getToken(params))
    }

    override fun getUserInfo(params: Map<String, String>): Observable<WeChatProfileResponse> {
        return defaultObservable(service.getUserProfile(params))
    }
}
