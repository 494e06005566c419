/*
 * Shows a dialog that asks for a confirmation code for one chat and prints the number it gets
 * back. The chat id comes from the fragment arguments on first creation and from the saved state
 * after recreation, under the same key in both. onViewCreated loads the stored token and builds a
 * presenter bound to this dialog. The button then hands the token and chat id to that presenter,
 * and the GenerateCodeView methods swap the button for a progress bar, toast errors and show the
 * code.
 */
package com.torvarex.omivoyage.meeting.ui.dialog

import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.chat.ui.ChatDetailsActivity
import com.torvarex.omivoyage.meeting.ui.presenter.GenerateCodePresenter
import com.torvarex.omivoyage.meeting.ui.presenter.GenerateCodePresenterImpl
import com.torvarex.omivoyage.meeting.ui.presenter.GenerateCodeView
import com.torvarex.omivoyage.utils.data.PreferencesHelper
import com.torvarex.omivoyage.utils.views.initDialogLayout

import kotlinx.android.synthetic.main.fragment_generate_confirmation_code.view.*

import org.jetbrains.anko.toast
import org.jetbrains.anko.sdk25.coroutines.onClick

class GenerateCodeDialog : DialogFragment(), GenerateCodeView {

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_generate_confirmation_code, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.fragment_generate_confirmation_code)
        dialog.initDialogLayout(this)
        return dialog
    }

    /**
     * Set in onViewCreated; the !! there throws if PreferencesHelper or its token is null.
     */
    private lateinit var token: String

    private lateinit var generateCodePresenter: GenerateCodePresenter

    /**
     * Stays null only when handleArguments gets no bundle; a bundle without the key sets 0,
     * because Bundle.getLong returns 0 for a missing key.
     */
    private var chatId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority over the arguments, so a recreated dialog uses what
        // onSaveInstanceState wrote.
        handleArguments(if (savedInstanceState == null) arguments else savedInstanceState)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        token = PreferencesHelper.getInstance(activity)?.token!!
        generateCodePresenter = GenerateCodePresenterImpl(activity, this)

        // If chatId is null, the click only shows a toast; otherwise the request goes out with the
        // stored token.
        this.view.btnGetCode.onClick {
            if (chatId == null) {
                activity.toast(R.string.chat_not_found)
                return@onClick
            }

            generateCodePresenter.generateCode(token, chatId!!)
        }
    }

    override fun showCodeProgress() {
        view.pbGenerateCode.visibility = View.VISIBLE
        // INVISIBLE keeps the button's space, so the layout does not shift while the bar shows.
        view.btnGetCode.visibility = View.INVISIBLE
    }

    override fun hideCodeProgress() {
        view.pbGenerateCode.visibility = View.GONE
        view.btnGetCode.visibility = View.VISIBLE
    }

    override fun showCodeError(message: String?) {
        if (message != null) activity.toast(message)
    }

    override fun displayCode(code: Int) {
        // The code is printed as a plain decimal with no padding, so 307 shows as "307", never
        // "0307".
        view.txtConfirmationCode.text = code.toString()
    }

    /**
     * Keeps the chat id in the state that a recreated dialog reads in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written when chatId is null, so a recreated dialog then gets 0 from getLong.
        chatId?.let { outState.putLong(ChatDetailsActivity.CHAT_ID_EXTRA, it) }
    }

    private fun handleArguments(args: Bundle?) {
        if (args != null) {
            chatId = args.getLong(ChatDetailsActivity.CHAT_ID_EXTRA)
        }
    }
}
