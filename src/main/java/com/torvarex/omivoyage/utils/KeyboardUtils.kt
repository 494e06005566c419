/*
 * Hides or shows the soft keyboard through the system InputMethodManager.
 */
package com.torvarex.omivoyage.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        // When nothing has focus, a new View stands in, so there is always a view to take the
        // window token from.
        val view = activity.currentFocus ?: View(activity)
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showSoftKeyboard(view: View) {
        // Asks for the keyboard only if the view actually took focus. SHOW_IMPLICIT marks the
        // request as implicit, not forced by the user.
        if (view.requestFocus()) {
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
