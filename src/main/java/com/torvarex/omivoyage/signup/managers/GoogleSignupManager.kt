/*
 * Launches Google Sign-In from the given activity and reports the finished task as either an
 * account or null. The activity has to route results for RC_SIGN_IN, build the task from them and
 * pass it to handleSignInResult.
 */
package com.torvarex.omivoyage.signup.managers

import com.torvarex.omivoyage.base.activity.BaseActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

class GoogleSignupManager(private val activity: BaseActivity) {

    companion object {
        /**
         * The activity's result handling compares incoming request codes against this value.
         */
        val RC_SIGN_IN = 949
    }

    fun signIn() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .build()
        val signInIntent = GoogleSignIn.getClient(activity, gso).signInIntent
        activity.startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    fun handleSignInResult(completedTask: Task<GoogleSignInAccount>, updateUI: (account: GoogleSignInAccount?) -> Unit) {
        try {
            // getResult throws ApiException on failure, so every such case reaches updateUI as
            // null.
            val account = completedTask.getResult(ApiException::class.java)
            updateUI(account)
        } catch (e: ApiException) {
            e.printStackTrace()
            updateUI(null)
        }
    }
}
