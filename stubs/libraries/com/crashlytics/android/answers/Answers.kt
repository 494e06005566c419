// Stand-in for Fabric Answers (com.crashlytics.android.answers.Answers, not served by Maven Central):
// the events are written to android.util.Log instead of an analytics service.
package com.crashlytics.android.answers

import android.util.Log
import io.fabric.sdk.android.Kit

class Answers : Kit() {

    /** Logs a login event. */
    fun logLogin(event: LoginEvent) {
        Log.i(TAG, event.toString())
    }

    /** Logs a custom event. */
    fun logCustom(event: CustomEvent) {
        Log.i(TAG, event.toString())
    }

    companion object {
        private const val TAG = "Answers"
        private val shared by lazy { Answers() }

        /** The shared Answers. */
        @JvmStatic
        fun getInstance(): Answers = shared
    }
}
