// Stand-in for Anko's logging (org.jetbrains.anko.AnkoLogger, not served by Maven Central): info()
// writes to android.util.Log under the class's simple name.
package org.jetbrains.anko

import android.util.Log

/** Marks a class whose info() calls log under its own simple name (at most 23 characters). */
interface AnkoLogger {
    val loggerTag: String
        get() = javaClass.simpleName.ifEmpty { "Anko" }.take(23)
}

/** Logs [message] (its toString(), or "null") at INFO level. */
fun AnkoLogger.info(message: Any?) {
    Log.i(loggerTag, message?.toString() ?: "null")
}
