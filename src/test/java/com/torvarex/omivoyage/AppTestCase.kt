package com.torvarex.omivoyage

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import backend.BackendServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.torvarex.omivoyage.profile.MyProfileSource
import com.torvarex.omivoyage.utils.data.PreferencesHelper
import host.installContentProviders
import io.reactivex.plugins.RxJavaPlugins
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs each test against a fresh backend replacement, always on the same port of this JVM (the
 * app reads its server address once per repository), with the app's saved state cleared.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestCase {

    lateinit var server: BackendServer

    /** Errors thrown by the app's callbacks, which RxJava hands to its plugins (on a device, a crash). */
    private val crashes = mutableListOf<Throwable>()

    @Before
    fun startBackend() {
        RxJavaPlugins.setErrorHandler { crashes.add(it) }
        val port = System.getProperty("omivoyage.backend.port")?.toInt()
                ?: ServerSocket(0).use { it.localPort }.also { System.setProperty("omivoyage.backend.port", it.toString()) }
        server = BackendServer.start(port)
        System.setProperty("omivoyage.server", server.url())
        PreferencesHelper::class.java.getDeclaredField("preference").apply { isAccessible = true }.set(null, null)
        MyProfileSource.profile = null
        installContentProviders()
    }

    @After
    fun stopBackend() {
        RxJavaPlugins.reset()
        server.stop()
        assertEquals(listOf<Throwable>(), crashes)
    }

    val app get() = RuntimeEnvironment.getApplication()

    val prefs get() = PreferencesHelper.getInstance(app)!!

    /**
     * Runs the main looper, its clock moving with real time, while the app's requests go on in the
     * background, until check holds.
     */
    fun waitUntil(what: String = "condition", timeoutMs: Long = 10000, check: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (check()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** The next activity the app started, after waiting for it. */
    fun nextStarted(): Intent {
        var intent: Intent? = null
        waitUntil("an activity start") { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
            Robolectric.buildActivity(type, intent ?: Intent(app, type)).setup().get()

    /** Calls the backend directly, as another client would; returns the whole response. */
    fun call(method: String, path: String, token: String? = null, body: String? = null): JsonObject {
        val connection = URL(server.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        token?.let { connection.setRequestProperty("token", it) }
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection.inputStream.use { JsonParser.parseString(it.reader().readText()).asJsonObject }
    }

    /** Signs a user in at the backend (Google) and returns the session token. */
    fun signIn(email: String, firstName: String = email.substringBefore('@')): String =
            call("POST", "user/login/google", body = """{"googleToken":"g-$email","firstName":"$firstName","lastName":"Test",
                "email":"$email","link":"https://plus.google.com/$email","device":"Android"}""")
                    .getAsJsonObject("data").get("token").asString

    /** Signs a user in and makes the app use that session. */
    fun signInApp(email: String): String = signIn(email).also { prefs.saveToken(it) }
}

/**
 * Binds the row at [position] again, on its holder now showing an earlier user's picture (a
 * recycled row); returns the resource the row's [imageId] view shows then (-1: that earlier picture).
 */
internal fun RecyclerView.reboundPicture(position: Int, imageId: Int): Int {
    val image = row(position).findViewById<ImageView>(imageId)
    image.setImageDrawable(ColorDrawable(Color.RED))
    @Suppress("UNCHECKED_CAST")
    (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(findViewHolderForAdapterPosition(position)!!, position)
    return shadowOf(image.drawable).createdFromResId
}
