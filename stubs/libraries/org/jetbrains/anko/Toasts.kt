// Stand-in for Anko's toasts (org.jetbrains.anko.toast, not served by Maven Central): shows a short Toast.
package org.jetbrains.anko

import android.content.Context
import android.widget.Toast

/** Shows [message] in a short Toast and returns it. */
fun Context.toast(message: CharSequence): Toast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

/** Shows the string resource [message] in a short Toast and returns it. */
fun Context.toast(message: Int): Toast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }
