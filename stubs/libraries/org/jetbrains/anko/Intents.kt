// Stand-in for Anko's intent helpers (org.jetbrains.anko.startActivity, intentFor, browse, email,
// makeCall, not served by Maven Central): build the Intents and start them from the Context.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import org.jetbrains.anko.internals.AnkoInternals

/** An Intent for activity [T] carrying [params] as extras. */
inline fun <reified T : Activity> Context.intentFor(vararg params: Pair<String, Any?>): Intent =
    AnkoInternals.createIntent(this, T::class.java, params)

/** Starts activity [T] with [params] as extras. */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, params)

/** Opens [url] with ACTION_VIEW; false when no app can open it. */
fun Context.browse(url: String): Boolean = AnkoInternals.tryStart(this, Intent(Intent.ACTION_VIEW, Uri.parse(url)))

/** Opens a mail composer (ACTION_SENDTO, mailto:) addressed to [email] with [subject] and [text]; false when none is installed. */
fun Context.email(email: String, subject: String = "", text: String = ""): Boolean {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
    if (subject.isNotEmpty()) intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    if (text.isNotEmpty()) intent.putExtra(Intent.EXTRA_TEXT, text)
    return AnkoInternals.tryStart(this, intent)
}

/** Calls [number] with ACTION_CALL (the caller holds CALL_PHONE); false when no dialer can take it. */
fun Context.makeCall(number: String): Boolean = try {
    startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$number")))
    true
} catch (e: Exception) {
    // ActivityNotFoundException, or SecurityException when CALL_PHONE is missing
    false
}
