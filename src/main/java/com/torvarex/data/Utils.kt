/*
 * Gives Rx observables one threading setup: work starts on a new thread and results arrive on the
 * Android main thread.
 */
package com.torvarex.data

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun <T> Observable<T>.defaultObservable(): Observable<T> {
    return this
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
}

/**
 * Same as the extension but callable as a plain function; the JVM name avoids a clash, since both
 * would otherwise compile to identical static signatures.
 */
@JvmName("defaultObservableOf") fun <T> defaultObservable(observable: Observable<T>): Observable<T> = observable.defaultObservable()
