/*
 * Talks to LinkedIn through two Retrofit clients: one built here against the auth base URL for the
 * token exchange, and one injected by a Dagger component for the profile and email calls. Property
 * initializers build the HTTP client, Gson and auth Retrofit before init runs; init then injects
 * the API Retrofit and creates one LinkedInService from each. Each method returns
 * defaultObservable's wrapping of the service call, leaving subscription to the caller.
 */
package com.torvarex.data.repository.sign_up

import com.torvarex.data.defaultObservable
import com.torvarex.data.network.LogInterceptor
import com.torvarex.data.network.api.linkedin.LinkedInService
import com.torvarex.data.network.di.DaggerLinkedInComponent
import com.torvarex.data.network.di.LinkedInComponent
import com.torvarex.data.network.di.modules.LinkedInRetrofitModule
import com.torvarex.entities.sign_up.LinkedInAccessToken
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import io.reactivex.Observable

import java.util.HashMap
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class LinkedInApiRepositoryImpl : LinkedInApiRepository {

    @Inject
    lateinit var retrofitLinkedInApi: Retrofit
    /**
     * Used only by the auth Retrofit below: 20-second read, connect and write timeouts, with
     * LogInterceptor applied to every token request.
     */
    val client = OkHttpClient.Builder()
        .readTimeout(20, TimeUnit.SECONDS)
        .connectTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(20, TimeUnit.SECONDS)
        .addInterceptor(LogInterceptor())
        .build()
    /**
     * Lenient mode lets Gson read JSON it would reject in strict mode; the date pattern has no
     * time zone part.
     */
    val gson: Gson = GsonBuilder()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        .setLenient()
        .setPrettyPrinting()
        .create()
    val retrofitLinkedInAuth: Retrofit = Retrofit.Builder()
        .baseUrl(LinkedInRetrofitModule.Constants.AUTH_URL)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(client)
        .build()
    private lateinit var authService: LinkedInService
    private lateinit var apiService: LinkedInService


    init {
        val component : LinkedInComponent = DaggerLinkedInComponent.builder()
            .linkedInRetrofitModule(LinkedInRetrofitModule())
            .build()
        component.inject(this)
        authService = retrofitLinkedInAuth.create(LinkedInService::class.java)
        // Needs inject above to have run, since retrofitLinkedInApi is lateinit and throws if read
        // earlier.
        apiService = retrofitLinkedInApi.create(LinkedInService::class.java)
    }

    override fun getAccessToken(code: String, redirectUri: String): Observable<LinkedInAccessToken> {
        // Form fields of the OAuth 2.0 authorization-code grant; redirectUri must match the one
        // used when the code was issued, or the token endpoint rejects the exchange.
        val map = HashMap<String, String>()
        map.put("grant_type", "authorization_code")
        map.put("code", code)
        map.put("client_id", LinkedInRetrofitModule.Constants.CLIENT_ID)
        map.put("client_secret", LinkedInRetrofitModule.Constants.CLIENT_SECRET)
        map.put("redirect_uri", redirectUri)

        return defaultObservable(authService.getAccessToken(map))

    }

    override fun getUserProfile(accessToken: String): Observable<ResponseBody> {
        return defaultObservable(apiService.getUserInfo(accessToken))
    }

    override fun getUserEmail(accessToken: String): Observable<ResponseBody> {
        return defaultObservable(apiService.getUserEmail(accessToken))
    }

}
