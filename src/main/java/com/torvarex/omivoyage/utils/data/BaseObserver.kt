/*
 * Base RxJava observer for network calls: only HttpException errors are printed and passed to
 * ApiErrorHandler, while empty onNext and onComplete let subclasses override just what they need.
 */
package com.torvarex.omivoyage.utils.data

import android.content.Context

import com.torvarex.omivoyage.utils.ApiErrorHandler

import io.reactivex.observers.DefaultObserver

import retrofit2.HttpException

open class BaseObserver<T> (val context: Context): DefaultObserver<T>() {


    override fun onError(e: Throwable) {
        if(e is HttpException) {
            e.printStackTrace()
            ApiErrorHandler(context).resolveHttpError(e)
        }
    }

    override fun onNext(t: T) {

    }

    override fun onComplete() {

    }
}
