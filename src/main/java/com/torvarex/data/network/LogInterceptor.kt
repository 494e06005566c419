package com.torvarex.data.network

import android.util.Log

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request's method and URL, and the response code with the time it took.
 */
class LogInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val started = System.nanoTime()
        Log.d("LogInterceptor", "--> ${request.method()} ${request.url()}")
        val response = chain.proceed(request)
        Log.d("LogInterceptor", "<-- ${response.code()} ${request.url()} (${(System.nanoTime() - started) / 1000000} ms)")
        return response
    }
}
