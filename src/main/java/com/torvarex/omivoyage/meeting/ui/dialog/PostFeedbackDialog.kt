/*
 * Shows a dialog where a rating and a comment are entered for a user and a chat, then sends them
 * through a presenter as a PostCommentRequest. Both ids arrive in the fragment arguments first and
 * in the saved state after recreation, under the same keys. onViewCreated loads the presenter and
 * the stored token, and it attaches button handlers only when both ids are non-zero. The
 * PostCommentView methods toggle progress and toast errors. On success they close this dialog and
 * its host activity, then open MainActivity.
 */
package com.torvarex.omivoyage.meeting.ui.dialog

import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.torvarex.entities.meeting.PostCommentRequest
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.chat.ui.ChatDetailsActivity
import com.torvarex.omivoyage.main.MainActivity
import com.torvarex.omivoyage.meeting.ui.presenter.PostCommentPresenter
import com.torvarex.omivoyage.meeting.ui.presenter.PostCommentPresenterImpl
import com.torvarex.omivoyage.meeting.ui.presenter.PostCommentView
import com.torvarex.omivoyage.profile.ui.UserProfileInfoActivity
import com.torvarex.omivoyage.utils.data.PreferencesHelper
import com.torvarex.omivoyage.utils.views.initDialogLayout

import kotlinx.android.synthetic.main.layout_leave_comment.view.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast
import org.jetbrains.anko.sdk25.coroutines.onClick

class PostFeedbackDialog : DialogFragment(), PostCommentView {

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_leave_comment, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_leave_comment)
        dialog.initDialogLayout(this)
        return dialog
    }

    /**
     * The default 0 stays when no bundle is given, and onViewCreated reads 0 as an id that was not
     * supplied.
     */
    private var userId: Long = 0
    private var chatId: Long = 0

    private lateinit var presenter: PostCommentPresenter

    private lateinit var token: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleArguments(if (savedInstanceState == null) arguments else savedInstanceState)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter = PostCommentPresenterImpl(activity, this)
        // The !! throws if PreferencesHelper or its token is null.
        token = PreferencesHelper.getInstance(activity)?.token!!

        // Returning here leaves both buttons without click handlers, so the dialog can then be
        // closed by touching outside it.
        if (userId == 0L || chatId == 0L) {
            activity.toast(R.string.profile_fetch_error)
            return
        }

        this.view.btnPostComment.onClick {
            // The rating and text are read when the button is pressed, so the request carries what
            // is on screen at that moment, together with the ids checked above.
            val request = PostCommentRequest(
                    this@PostFeedbackDialog.view.ratingComment.rating,
                    this@PostFeedbackDialog.view.editComment.text.toString(), userId, chatId)
            presenter.postComment(token, request)
        }

        this.view.btnCancel.onClick {
            dismiss()
        }
    }

    override fun onPostCommentError(message: String?) {
        if (message != null) activity.toast(message)
    }

    override fun showPostCommentProgress() {
        view.pbSendFeedback.visibility = View.VISIBLE
        // While the bar shows, the hidden action container cannot be tapped, so no second request
        // can be started from it.
        view.containerActions.visibility = View.GONE
    }

    override fun hidePostCommentProgress() {
        view.pbSendFeedback.visibility = View.GONE
        view.containerActions.visibility = View.VISIBLE
    }

    override fun onSuccessfulPostedComment() {
        // The dialog is dismissed first; then the host activity is finished and MainActivity is
        // started from it.
        dismiss()
        activity.finish()
        activity.startActivity<MainActivity>()
    }

    /**
     * Keeps both ids in the state that a recreated dialog reads in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both ids are written even when they are 0, so a restored dialog goes through the same
        // zero check in onViewCreated.
        outState.putLong(UserProfileInfoActivity.USER_ID_EXTRA, userId)
        outState.putLong(ChatDetailsActivity.CHAT_ID_EXTRA, chatId)
    }

    private fun handleArguments(args: Bundle?) {
        if (args != null) {
            // A missing key yields 0 here, and the check in onViewCreated then stops the buttons
            // from being wired.
            userId = args.getLong(UserProfileInfoActivity.USER_ID_EXTRA)
            chatId = args.getLong(ChatDetailsActivity.CHAT_ID_EXTRA)
        }
    }
}
