// Stand-in for the LinkedIn mobile SDK (not on Maven Central; see LISessionManager): getRequest does
// a real HTTP GET of the URL on a background thread, with the session's token as bearer token when
// there is one, and reports the JSON body or the failure on the main thread.
@file:Suppress("UNUSED_PARAMETER")

package com.linkedin.platform

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.linkedin.platform.errors.LIApiError
import com.linkedin.platform.listeners.ApiListener
import com.linkedin.platform.listeners.ApiResponse
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

class APIHelper private constructor() {

    fun getRequest(context: Context, url: String, apiListener: ApiListener) {
        val token = LISessionManager.getInstance(context).session.accessToken
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    connection.setRequestProperty("x-li-format", "json")
                    token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
                    val status = connection.responseCode
                    val body = (if (status < 400) connection.inputStream else connection.errorStream)
                            ?.bufferedReader()?.use { it.readText() }.orEmpty()
                    if (status !in 200..299) throw LIApiError("HTTP $status: $body", null, status)
                    val response = ApiResponse(status, body, JSONObject(body))
                    main.post { apiListener.onApiSuccess(response) }
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                val error = e as? LIApiError ?: LIApiError(e.toString(), e, -1)
                main.post { apiListener.onApiError(error) }
            }
        }.start()
    }

    companion object {
        private val instance = APIHelper()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
