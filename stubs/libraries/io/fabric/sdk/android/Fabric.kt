// Stand-in for Fabric (io.fabric.sdk.android.Fabric, not served by Maven Central): with() only logs the
// kits it is given; there is no crash or analytics service behind it.
package io.fabric.sdk.android

import android.content.Context
import android.util.Log

/** Base of the kits handed to Fabric.with. */
abstract class Kit

object Fabric {
    /** Accepts [kits] for the app and logs their names. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun with(context: Context, vararg kits: Kit) {
        Log.i("Fabric", "with ${kits.joinToString { it.javaClass.simpleName }}")
    }
}
