// Stand-in for Anko's alert DSL (org.jetbrains.anko.alert / AlertBuilder / yesButton / noButton, not
// served by Maven Central): builds and shows a real android.app.AlertDialog.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/** Collects the title, message and buttons of an android.app.AlertDialog; show() builds and shows it. */
class AlertBuilder(private val ctx: Context) {
    private val builder = AlertDialog.Builder(ctx)

    var title: CharSequence? = null
        set(value) {
            field = value
            builder.setTitle(value)
        }

    var message: CharSequence? = null
        set(value) {
            field = value
            builder.setMessage(value)
        }

    /** Adds the positive button labelled by the string resource; a click runs [onClicked] and closes the dialog. */
    fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    /** Adds the negative button labelled by the string resource; a click runs [onClicked] and closes the dialog. */
    fun negativeButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    /** Builds the dialog, shows it and returns it. */
    fun show(): AlertDialog = builder.show()
}

/** An alert with [message], an optional [title], and whatever [init] adds; call show() on the result. */
fun Context.alert(message: CharSequence, title: CharSequence? = null, init: (AlertBuilder.() -> Unit)? = null): AlertBuilder =
    AlertBuilder(this).apply {
        this.message = message
        if (title != null) this.title = title
        if (init != null) init()
    }

/** Positive button labelled android.R.string.yes. */
@Suppress("DEPRECATION")
fun AlertBuilder.yesButton(handler: (dialog: DialogInterface) -> Unit) = positiveButton(android.R.string.yes, handler)

/** Negative button labelled android.R.string.no. */
@Suppress("DEPRECATION")
fun AlertBuilder.noButton(handler: (dialog: DialogInterface) -> Unit) = negativeButton(android.R.string.no, handler)
