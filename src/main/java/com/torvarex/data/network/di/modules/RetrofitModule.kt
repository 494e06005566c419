/*
 * Provides the backend Retrofit that NetworkingComponent hands to its repositories, built from
 * NetworkModule's shared client and Gson.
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
 * Retrofit for the app's own backend, at NetworkModule.SERVER_URL.
 */
@Module
class RetrofitModule {

    @Provides
    @Singleton
    fun provideApiService(client: OkHttpClient, gson: Gson): Retrofit {
        // Retrofit rejects a base URL without a trailing slash. The default SERVER_URL has one, so
        // relative service paths resolve beneath it. The property is read only once, at build
        // time.
        return Retrofit.Builder()
                .baseUrl(NetworkModule.SERVER_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()
    }
}
