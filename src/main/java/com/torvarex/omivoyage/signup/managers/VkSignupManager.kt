/*
 * Turns a VK login result into a profile request and then an email confirmation dialog. The
 * activity forwards its result arguments to onLoginResult. A received token triggers users.get,
 * and the request listener maps the response with SocialServicesDataMapper and shows
 * EmailConfirmationDialog with the data. A missing token or a failed request shows the
 * sign_up_error toast, and a login error shows its message when it has one. A response that maps
 * to null shows nothing.
 */
package com.torvarex.omivoyage.signup.managers

import android.content.Intent
import android.support.v7.app.AppCompatActivity

import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.entity_mapping.VkSignupRequestParcelable
import com.torvarex.omivoyage.signup.SocialServicesDataMapper
import com.torvarex.omivoyage.signup.ui.EmailConfirmationDialog
import com.vk.sdk.VKAccessToken
import com.vk.sdk.VKCallback
import com.vk.sdk.VKSdk
import com.vk.sdk.api.VKApi
import com.vk.sdk.api.VKError
import com.vk.sdk.api.VKParameters
import com.vk.sdk.api.VKRequest
import com.vk.sdk.api.VKResponse

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.info
import org.jetbrains.anko.toast

class VkSignupManager(val activity: AppCompatActivity) : AnkoLogger {

    val mapper: SocialServicesDataMapper = SocialServicesDataMapper()

    private val vkRequestListener = object : VKRequest.VKRequestListener() {
        override fun onComplete(response: VKResponse?) {
            super.onComplete(response)
            // mapVkRequest can return null, and in that case no dialog opens and the user sees no
            // message.
            val request = mapper.mapVkRequest(response)
            request?.let {
                val requestArg = VkSignupRequestParcelable(
                        request
                )
                // Putting the data in the arguments Bundle, wrapped as a parcelable, lets the
                // fragment manager recreate the dialog with that data.
                EmailConfirmationDialog().apply {
                    arguments = bundleOf(
                            EmailConfirmationDialog.VK_REQUEST to requestArg,
                            EmailConfirmationDialog.IS_VK_LOGIN_ARG to true
                    )
                }.show(activity.supportFragmentManager, "email_confirmation")
            }
        }

        override fun onError(error: VKError?) {
            super.onError(error)
            activity.toast(R.string.sign_up_error)
        }
    }

    /**
     * A null token skips the profile request and shows the error toast. Otherwise, users.get asks
     * for the photo, screen name and domain fields.
     */
    private val onTokenReceived: (token: VKAccessToken?) -> Unit = { token ->
        token?.let {
            val requestParams = VKParameters.from("fields", "photo_200_orig,screen_name,domain")
            VKApi.users().get(requestParams)
                    .executeWithListener(vkRequestListener)
        } ?: activity.toast(R.string.sign_up_error)
    }

    // Returns true when the result was not handled by the VK SDK
    fun onLoginResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // The callback runs only for results the SDK handles: a token goes on to onTokenReceived,
        // and errors are logged and shown.
        return !VKSdk.onActivityResult(requestCode, resultCode, data, object : VKCallback<VKAccessToken> {
            override fun onResult(res: VKAccessToken?) {
                onTokenReceived(res)
            }

            override fun onError(error: VKError?) {
                info(error?.errorMessage)
                // An error with no message, or a null error, is only logged.
                error?.errorMessage?.let { activity.toast(it) }
            }
        })
    }
}
