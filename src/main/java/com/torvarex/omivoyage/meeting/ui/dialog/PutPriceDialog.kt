/*
 * Shows a dialog where the user enters a confirmation code for a chat and sends it through
 * ApprovePricePresenter; on success the dialog closes and opens PostFeedbackDialog for the same
 * user and chat. The ids come from the fragment arguments on first creation and from the saved
 * state after recreation. The presenter and token are set in onViewCreated, and the
 * ApprovePriceView callbacks swap the progress bar and the confirm button while a request runs.
 */
package com.torvarex.omivoyage.meeting.ui.dialog

import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.meeting.ApproveCodeRequest
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.chat.ui.ChatDetailsActivity
import com.torvarex.omivoyage.meeting.ui.presenter.ApprovePricePresenter
import com.torvarex.omivoyage.meeting.ui.presenter.ApprovePricePresenterImpl
import com.torvarex.omivoyage.meeting.ui.presenter.ApprovePriceView
import com.torvarex.omivoyage.profile.ui.UserProfileInfoActivity
import com.torvarex.omivoyage.utils.data.PreferencesHelper
import com.torvarex.omivoyage.utils.fragmManager
import com.torvarex.omivoyage.utils.views.initDialogLayout

import kotlinx.android.synthetic.main.layout_send_confirmation_code.*

import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.toast
import org.jetbrains.anko.sdk25.coroutines.onClick

class PutPriceDialog : DialogFragment(), ApprovePriceView {

    /**
     * Stays null only when no bundle reached handleArguments, and a click does nothing while it is
     * null.
     */
    private var chatId: Long? = null
    private var userId: Long = 0
    private lateinit var presenter: ApprovePricePresenter
    private var token: String? = null


    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_send_confirmation_code, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the saved state is read instead, since it holds the ids written in
        // onSaveInstanceState.
        val args = if (savedInstanceState == null) arguments else savedInstanceState
        handleArguments(args)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val instance = PreferencesHelper.getInstance(activity)
        token = instance?.getToken()

        presenter = ApprovePricePresenterImpl(activity, this)

        btnConfirmCode.onClick {
            chatId?.let {
                // Text that does not parse as an Int, such as "" or "12a", puts a null code in the
                // request.
                var request = ApproveCodeRequest(it, editConfirmationCode.text.toString().toIntOrNull())
                presenter.approvePrice(token!!, request)
            }
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        val dialog = Dialog(activity)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_send_confirmation_code)
        initDialogLayout(dialog, this)
        return dialog
    }


    override fun showApproveProgress() {
        pbSendCode.visibility = View.VISIBLE
        // With the button invisible, a second code cannot be sent while the first is pending.
        btnConfirmCode.visibility = View.INVISIBLE
    }

    override fun hideApproveProgress() {
        pbSendCode.visibility = View.INVISIBLE
        btnConfirmCode.visibility = View.VISIBLE
    }

    override fun showApproveError(message: String?) {

        if (message != null)
            activity.toast(message)
    }

    override fun changeDealStatus(response: BaseApiResponse) {

        // The code dialog closes before the feedback dialog is shown, so only one is on screen.
        dismiss()
        var feedbackDialog = PostFeedbackDialog()
        // The feedback dialog receives userId and chatId under the same extra keys this dialog was
        // given.
        feedbackDialog.arguments = bundleOf(UserProfileInfoActivity.USER_ID_EXTRA to userId,
                ChatDetailsActivity.CHAT_ID_EXTRA to (chatId ?: 0L))
        feedbackDialog.show(activity?.let { fragmManager(it) }, "post_feedback_dialog")

    }

    /**
     * Keeps both ids in the state that a recreated dialog reads in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle)
    {
        super.onSaveInstanceState(outState)
        // chatId is written only when set, and on restore getLong returns 0 for the missing key,
        // so it comes back as 0 rather than null.
        chatId?.let { outState.putLong(ChatDetailsActivity.CHAT_ID_EXTRA, it) }
        outState.putLong(UserProfileInfoActivity.USER_ID_EXTRA, userId)
    }

    /**
     * A reply that arrives after the dialog is gone reaches no view.
     */
    override fun onDestroyView()
    {
        presenter.dispose()
        super.onDestroyView()
    }

    private fun handleArguments(args: Bundle?)
    {
        if (args != null)
        {
            // Bundle.getLong returns 0 for a missing key, so any non-null bundle makes chatId
            // non-null, and 0 when the key is absent.
            chatId = args.getLong(ChatDetailsActivity.CHAT_ID_EXTRA)
            userId = args.getLong(UserProfileInfoActivity.USER_ID_EXTRA)
        }
    }

}
