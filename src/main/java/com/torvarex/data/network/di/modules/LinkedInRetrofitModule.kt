/*
 * Provides the Retrofit that LinkedInComponent injects, rooted at the LinkedIn API path under the
 * app's server and reusing NetworkModule's shared client and Gson.
 */
package com.torvarex.data.network.di.modules

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the LinkedIn REST API (profile and email).
 */
@Module
class LinkedInRetrofitModule {

    object Constants {
        const val CLIENT_ID = "YOUR_LINKEDIN_CLIENT_ID"
        const val CLIENT_SECRET = "YOUR_LINKEDIN_CLIENT_SECRET"
        /** The OAuth endpoints, which exchange an authorization code for a token. */
        val AUTH_URL: String
            get() = NetworkModule.SERVER_URL + "linkedin/oauth/v2/"
        /**
         * Computed on every read from the current SERVER_URL. Because SERVER_URL ends in a slash,
         * the result is that URL followed by linkedin/v2/.
         */
        val API_URL: String
            get() = NetworkModule.SERVER_URL + "linkedin/v2/"
    }

    @Provides
    @Singleton
    fun provideLinkedInApiService(client: OkHttpClient, gson: Gson): Retrofit {
        // The base URL is read once here, so this Retrofit keeps it even if the system property
        // changes later.
        return Retrofit.Builder()
                .baseUrl(Constants.API_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()
    }
}
