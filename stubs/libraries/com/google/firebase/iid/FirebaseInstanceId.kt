// Stand-in for Firebase Instance ID (the served Firebase versions differ in API and need Google
// Play services): the token is a random UUID created once per install and kept in the app's
// SharedPreferences (or, when no application is reachable, once per process).
package com.google.firebase.iid

import android.content.Context
import java.util.UUID

class FirebaseInstanceId private constructor() {

    private var processToken: String? = null

    val token: String?
        @Synchronized get() {
            val prefs = application()?.getSharedPreferences("firebase_iid_stand_in", Context.MODE_PRIVATE)
            val stored = prefs?.getString(KEY, null) ?: processToken
            if (stored != null) return stored
            return UUID.randomUUID().toString().also {
                processToken = it
                prefs?.edit()?.putString(KEY, it)?.apply()
            }
        }

    private fun application(): Context? = try {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
    } catch (e: Exception) {
        null
    }

    companion object {
        private const val KEY = "token"
        private val instance = FirebaseInstanceId()

        @JvmStatic
        fun getInstance() = instance
    }
}
