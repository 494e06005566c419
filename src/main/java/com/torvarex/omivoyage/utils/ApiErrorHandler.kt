package com.torvarex.omivoyage.utils

import android.app.AlertDialog
import android.content.Context
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.signup.ui.SignUpActivity
import com.torvarex.omivoyage.utils.data.PreferencesHelper
import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity
import retrofit2.HttpException
import java.net.HttpURLConnection

/**
 * Stored preferences are cleared on an unauthorized response. Not-found responses show a
 * maintenance alert. All other codes are ignored.
 */
class ApiErrorHandler(val context: Context) {

    companion object {
        var alertDialog: AlertDialog? = null
        val SUBSCRIPTION_REQUEST_ERROR = 500012
    }

    fun resolveHttpError(e: HttpException) {
        when (e.code()) {
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                PreferencesHelper.getInstance(context)?.clearPreferences()
                context.startActivity<SignUpActivity>()
            }
            HttpURLConnection.HTTP_NOT_FOUND -> {
                // The dialog lives in the companion object, so it is shared across all handler
                // instances. A repeat not-found response while it is showing adds no second alert.
                // Dismissing it lets go of the dialog and its activity.
                if (alertDialog?.isShowing == true) return
                alertDialog = context.alert(message = ("Oops, seems service is unavailable\n" +
                        "We will be back soon!")) {
                    title = context.getString(R.string.maintenance)
                }.show().apply { setOnDismissListener { alertDialog = null } }
            }
        }
    }
}
