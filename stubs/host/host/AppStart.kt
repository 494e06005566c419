package host

// Stand-in for the device that runs the app (the host's part only, not a test): starts the
// backend replacement, then OmivoyageApp and the launcher activity under Robolectric, runs the main
// looper with a clock that follows real time, creates each activity the app starts, and prints what
// each screen shows. Run by the README's start command; -Domivoyage.run.seconds sets how long.

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.torvarex.omivoyage.base.splash.SplashActivity
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val server = BackendServer.start(Integer.getInteger("omivoyage.backend.port", 8080))
        System.setProperty("omivoyage.server", server.url())
        println("backend replacement at ${server.url()}")
        installContentProviders()
        var screen: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var shown = show(screen, "")
        val end = System.currentTimeMillis() + 1000L * Integer.getInteger("omivoyage.run.seconds", 10)
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            // intents started together (a task stack) arrive top first: create them bottom first
            val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
            for (intent in started.reversed()) {
                val type = intent.component?.className?.let { Class.forName(it) }
                if (type == null || !Activity::class.java.isAssignableFrom(type)) {
                    println("-> (outside the app) $intent")
                    continue
                }
                @Suppress("UNCHECKED_CAST")
                screen = Robolectric.buildActivity(type as Class<Activity>, intent).setup().get()
                shown = ""
            }
            shown = show(screen, shown)
        }
        server.stop()
    }

    private fun show(activity: Activity, before: String): String {
        val texts = ArrayList<String>()
        collect(activity.window.decorView, texts)
        val now = "${activity.javaClass.simpleName}: ${texts.joinToString(" | ")}"
        if (now != before) println(now)
        return now
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString().trim())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
