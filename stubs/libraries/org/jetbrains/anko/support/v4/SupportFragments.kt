// Stand-in for Anko's support-v4 helpers (org.jetbrains.anko.support.v4, not served by Maven Central):
// toast, alert, email, share and activity starts for android.support.v4.app.Fragment, done through the
// fragment's activity or the fragment itself.
package org.jetbrains.anko.support.v4

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import android.widget.Toast
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.alert
import org.jetbrains.anko.email
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.toast

/** Shows [message] in a short Toast from the fragment's activity. */
fun Fragment.toast(message: CharSequence): Toast = requireActivity().toast(message)

/** Shows the string resource [message] in a short Toast from the fragment's activity. */
fun Fragment.toast(message: Int): Toast = requireActivity().toast(message)

/** An alert on the fragment's activity; call show() on the result. */
fun Fragment.alert(message: CharSequence, title: CharSequence? = null, init: (AlertBuilder.() -> Unit)? = null): AlertBuilder =
    requireActivity().alert(message, title, init)

/** Opens a mail composer addressed to [email]; false when none is installed. */
fun Fragment.email(email: String, subject: String = "", text: String = ""): Boolean =
    requireActivity().email(email, subject, text)

/** Offers [text] to the apps that take ACTION_SEND text/plain, through a chooser; false when none does. */
fun Fragment.share(text: String, subject: String = ""): Boolean {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
    if (subject.isNotEmpty()) intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    intent.putExtra(Intent.EXTRA_TEXT, text)
    return AnkoInternals.tryStart(requireActivity(), Intent.createChooser(intent, null))
}

/** Starts activity [T] with [params] as extras from this fragment. */
inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    startActivity(AnkoInternals.createIntent(requireActivity(), T::class.java, params))

/** Starts activity [T] with [params] as extras; its result comes back to this fragment's onActivityResult. */
inline fun <reified T : Activity> Fragment.startActivityForResult(requestCode: Int, vararg params: Pair<String, Any?>) =
    startActivityForResult(AnkoInternals.createIntent(requireActivity(), T::class.java, params), requestCode)
