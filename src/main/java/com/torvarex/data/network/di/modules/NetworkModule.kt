package com.torvarex.data.network.di.modules

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.torvarex.data.network.LogInterceptor

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient

@Module
class NetworkModule {

    companion object {
        /**
         * The setting that points the app at its server: the system property "omivoyage.server",
         * by default this machine. The backend sits at its root, the LinkedIn and WeChat APIs
         * under linkedin/ and wechat/.
         */
        val SERVER_URL: String
            get() = System.getProperty("omivoyage.server", "http://127.0.0.1:8080/")
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(LogInterceptor())
                .build()
    }

    @Provides
    @Singleton
    fun provideGson(): Gson {
        return GsonBuilder()
                .setLenient()
                .create()
    }
}
