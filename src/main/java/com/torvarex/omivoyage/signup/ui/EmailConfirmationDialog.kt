/*
 * Runs a two-step email check and then completes a social signup. The first button checks the
 * typed address and requests a code, then swaps the email card for the code card. The second
 * button sends the code back with the same email. On a successful check, the VK or WeChat flag
 * read from the arguments picks which signup request is sent with that email. A successful signup
 * response goes to the host activity through SignUpView, and the dialog is then dismissed. The
 * confirm step does nothing until a code has been requested, because it needs the stored email.
 */
package com.torvarex.omivoyage.signup.ui

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.CardView
import android.text.Editable
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.torvarex.domain.use_cases.confirmation.EmailConfirmationUsecaseImpl
import com.torvarex.domain.use_cases.sign_up.VkSignupUsecaseImpl
import com.torvarex.domain.use_cases.sign_up.WeChatSignupUsecaseImpl
import com.torvarex.entities.sign_up.SignUpResponse
import com.torvarex.entities.sign_up.VkSignUpRequest
import com.torvarex.entities.sign_up.WeChatSignupRequest
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.base.activity.BaseActivity
import com.torvarex.omivoyage.base.fragment.requireView
import com.torvarex.omivoyage.entity_mapping.VkSignupRequestParcelable
import com.torvarex.omivoyage.entity_mapping.WeChatProfileParcel
import com.torvarex.omivoyage.signup.SocialServicesDataMapper
import com.torvarex.omivoyage.signup.managers.VkSignupManager
import com.torvarex.omivoyage.signup.managers.WeChatSignupManager
import com.torvarex.omivoyage.utils.views.initDialogLayout
import com.rengwuxian.materialedittext.MaterialEditText

import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.toast


class EmailConfirmationDialog : DialogFragment() {

    /**
     * Bundle keys read by handleArguments: for each network, one boolean flag and one parcel
     * holding its profile or request.
     */
    companion object {
        val IS_VK_LOGIN_ARG = "is_vk_login"
        val VK_REQUEST = "vk_request"
        val WCHAT_REQUEST = "w_chat_request"
        val IS_WCHAT_LOGIN_ARG = "is_wchat_login"
    }

    /**
     * If both flags are true, VK wins, because the success branch checks it first.
     */
    private var isVkLogin : Boolean = false


    private var isWChatLogin : Boolean = false
    private lateinit var usecase: EmailConfirmationUsecaseImpl
    /**
     * Set only after an address passes validation on the send button, and read by both signup
     * paths when the code is confirmed.
     */
    private var inputEmail : Editable? = null

    private var vkRequest : VkSignupRequestParcelable? = null
    private var vkManager : VkSignupManager? = null

    private var weChatInfo : WeChatProfileParcel? = null
    private var weChatManager : WeChatSignupManager? = null


    /**
     * Created anew in onViewCreated along with the use case and managers.
     */
    lateinit var mapper: SocialServicesDataMapper



    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_email_confirmation_dialog, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Tapping outside closes the dialog. The title feature has to be requested before
        // setContentView, because Android rejects feature requests once content is set.
        return Dialog(context).apply {
            setCanceledOnTouchOutside(true)
            window.requestFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.layout_leave_comment)
            initDialogLayout(this@apply, this@EmailConfirmationDialog, 0)

        }
    }







    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A saved bundle takes precedence over the fragment arguments. Both are read with the same
        // keys.
        if(savedInstanceState != null)
            handleArguments(savedInstanceState)
        else
            handleArguments(arguments)


        // Collaborators are built before the click handlers are attached, so they exist before any
        // click. `activity!!` throws if the fragment is not attached.
        usecase = EmailConfirmationUsecaseImpl()
        vkManager = VkSignupManager(activity as BaseActivity)
        weChatManager = WeChatSignupManager(activity!!)
        mapper = SocialServicesDataMapper()

        requireView().findViewById<AppCompatButton>(R.id.btnSendCode).onClick {
            val editEmail = requireView().findViewById<MaterialEditText>(R.id.editEmail)
            if(editEmail.text.isNotEmpty() && isValidEmail(editEmail.text)) {
                        showRequestForCodeProgress()
                        inputEmail = editEmail.text


                        // Both success and error hide the email card and reveal the code card. The
                        // error path also shows a toast, so the user can still reach the code
                        // field.
                        usecase.getCode(editEmail.text.toString()).subscribe({
                                    requireView().findViewById<CardView>(R.id.cardEmail).visibility = View.GONE
                                    requireView().findViewById<LinearLayout>(R.id.cardActivationCode).visibility =
                                            View.VISIBLE
                                    hideRequestForCodeProgress()

                                }, { throwable ->
                                    throwable.printStackTrace()

                                    hideRequestForCodeProgress()
                                    requireView().findViewById<CardView>(R.id.cardEmail).visibility = View.GONE
                                    requireView().findViewById<LinearLayout>(R.id.cardActivationCode).visibility =
                                            View.VISIBLE
                                    activity!!.toast(getString(R.string.error_sending_email_code))

                                })

            } else
                activity!!.toast(getString(R.string.put_valid_email))
        }

        requireView().findViewById<AppCompatButton>(R.id.btnConfirmCode).onClick {
            // With no email stored from the send step, the click is ignored.
            if(inputEmail != null) {
                try {
                    // toInt() throws NumberFormatException for empty or non-numeric input such as
                    // "12a", and the catch below handles it. Leading zeros are dropped, so "0042"
                    // is sent as 42.
                    usecase.activateCode(inputEmail.toString(), requireView().findViewById<MaterialEditText>(R.id.editActivationCode).text.toString().toInt()).subscribe({response ->
                        if(response.isSuccessful) {
                                            // If neither flag is set, a successful confirmation
                                            // only hides the progress indicator and no signup
                                            // runs.
                                            if (isVkLogin)
                                                authorizeUserWithVkInfo()
                                            else if(isWChatLogin)
                                                authorizeWithWeChat()
                                            hideConfirmCodeProgress()
                                        } else {
                                            activity!!.toast(getString(R.string.error_confirming_email))
                            hideConfirmCodeProgress()
                                        }
                            }, { throwable ->
                        throwable.printStackTrace()
                        hideConfirmCodeProgress()
                        activity!!.toast(R.string.error_confirming_email)

                        })
                    // Progress is shown after subscribe returns, so the handlers above decide when
                    // it is hidden again.
                    showConfirmCodeProgress()
                } catch (e : NumberFormatException) {
                    e.printStackTrace()
                    hideConfirmCodeProgress()
                    activity!!.toast("Error parsing code")

                }
            }
        }
    }

    private fun authorizeWithWeChat() {
        val usecaseWeChat = WeChatSignupUsecaseImpl()
        // Nickname and photo are null when no WeChat parcel was passed.
        val requestWChat = WeChatSignupRequest(firstName = weChatInfo?.nickname,
                email = inputEmail.toString(),
                picture = weChatInfo?.picture,
                link = "com.tencent.mm")

        // Only a successful response moves on. A failed response and a thrown error both end in
        // the same toast.
        usecaseWeChat.signIn(requestWChat).subscribe({
            if(it.isSuccessful)
                redirectToNextScreen(it)
            else
                activity!!.toast(getString(R.string.wechat_error))
        }, {
            it.printStackTrace()
            activity!!.toast(getString(R.string.wechat_error))
        })
    }

    private fun redirectToNextScreen(response: SignUpResponse) {
        // If the host activity does not implement SignUpView, nothing happens and the dialog stays
        // open.
        if(activity is SignUpView)  {
            (activity as SignUpView).redirectToNextScreen(response)
            dismiss()
        }
    }

    private fun authorizeUserWithVkInfo() {
        // The safe call skips the assignment when no VK request was passed. Otherwise the
        // confirmed email overwrites the parcel's field before it is sent as a VkSignUpRequest.
        vkRequest?.email = inputEmail.toString()
        VkSignupUsecaseImpl().signIn(vkRequest as VkSignUpRequest).subscribe({
            redirectToNextScreen(it)
        })
    }

    private fun handleArguments(arguments: Bundle?) {
        // A null bundle leaves the defaults (false flags, null parcels). A missing boolean key
        // reads as false.
        arguments?.let {
            isVkLogin = it.getBoolean(IS_VK_LOGIN_ARG)
            vkRequest = it.getParcelable(VK_REQUEST)

            isWChatLogin = it.getBoolean(IS_WCHAT_LOGIN_ARG)
            weChatInfo = it.getParcelable(WCHAT_REQUEST)

        }
    }



    /**
     * The button becomes INVISIBLE rather than GONE, so the spinner takes its place without
     * shifting the layout.
     */
    fun showRequestForCodeProgress() {
        requireView().findViewById<AppCompatButton>(R.id.btnSendCode).visibility = View.INVISIBLE
        requireView().findViewById<ProgressBar>(R.id.pbEmail).visibility = View.VISIBLE
    }

    fun hideRequestForCodeProgress() {
        requireView().findViewById<AppCompatButton>(R.id.btnSendCode).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.pbEmail).visibility = View.INVISIBLE
    }


    fun showConfirmCodeProgress() {
        requireView().findViewById<AppCompatButton>(R.id.btnConfirmCode).visibility = View.INVISIBLE
        requireView().findViewById<ProgressBar>(R.id.pbConfirmation).visibility = View.VISIBLE
    }

    fun hideConfirmCodeProgress() {
        requireView().findViewById<AppCompatButton>(R.id.btnConfirmCode).visibility = View.VISIBLE
        // Unlike the send-code pair, this spinner is hidden with GONE, so it gives up its space
        // when confirmation ends.
        requireView().findViewById<ProgressBar>(R.id.pbConfirmation).visibility = View.GONE
    }




    private fun isValidEmail(target: CharSequence?): Boolean {
        // Null or empty input returns false before the matcher runs, so the regex never sees null.
        return if (TextUtils.isEmpty(target))
            false
        else {
            Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }
    }
}
