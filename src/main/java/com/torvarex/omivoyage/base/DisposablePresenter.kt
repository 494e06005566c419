/*
 * Keeps a nullable view reference: attachView sets it and dispose clears it.
 */
package com.torvarex.omivoyage.base

interface DisposablePresenter <V> {

    var view: V?

    fun attachView(view: V) {
        this.view = view
    }

    fun dispose() {
        this.view = null
    }
}
