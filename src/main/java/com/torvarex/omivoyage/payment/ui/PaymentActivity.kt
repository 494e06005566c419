/*
 * createIntent packs the chat id, price and currency into extras. onCreate reads them back to fill
 * in the amount text and to build the pay request. A tap on the pay button sends the saved session
 * token and the chat id to the presenter, which reports back through the PayForItemView methods.
 * The button stays disabled between showPaymentProgress and hidePaymentProgress, so it cannot be
 * tapped again while a request is out.
 */
package com.torvarex.omivoyage.payment.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.widget.ProgressBar

import com.torvarex.entities.meeting.ChatIdRequest
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.base.activity.BaseActivity
import com.torvarex.omivoyage.utils.data.PreferencesHelper

import org.jetbrains.anko.toast

/**
 * Shows the agreed price of a chat's deal and pays it through PayForItemPresenter. Finishes with
 * RESULT_OK once the backend has marked the deal paid.
 */
class PaymentActivity : BaseActivity(), PayForItemView {

    companion object {
        /**
         * The keys are private, so callers outside this class build the launch Intent through
         * createIntent.
         */
        private const val CHAT_ID_EXTRA = "payment_chat_id"
        private const val PRICE_EXTRA = "payment_price"
        private const val CURRENCY_EXTRA = "payment_currency"

        fun createIntent(context: Context, chatId: Long, price: Double, currency: String): Intent {
            return Intent(context, PaymentActivity::class.java)
                    .putExtra(CHAT_ID_EXTRA, chatId)
                    .putExtra(PRICE_EXTRA, price)
                    .putExtra(CURRENCY_EXTRA, currency)
        }
    }

    private lateinit var presenter: PayForItemPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment)
        presenter = PayForItemPresenterImpl(this, this)
        // A missing chat id reads as 0, a missing price as 0.0, and a missing currency as null.
        val chatId = intent.getLongExtra(CHAT_ID_EXTRA, 0)
        // payment_amount receives the price as a Double and the currency as a String, for example
        // 25.0 and "USD". The string resource's format decides how they appear.
        findViewById<AppCompatTextView>(R.id.txtPaymentAmount).text = getString(R.string.payment_amount,
                intent.getDoubleExtra(PRICE_EXTRA, 0.0), intent.getStringExtra(CURRENCY_EXTRA))
        findViewById<AppCompatButton>(R.id.btnPay).setOnClickListener {
            // The token is read at tap time, and !! throws if the preferences or the token are
            // null.
            presenter.pay(PreferencesHelper.getInstance(this)?.token!!, ChatIdRequest(chatId))
        }
    }

    override fun showPaymentProgress() {
        findViewById<ProgressBar>(R.id.pbPayment).visibility = View.VISIBLE
        // hidePaymentProgress enables the button again after each outcome the presenter reports.
        findViewById<AppCompatButton>(R.id.btnPay).isEnabled = false
    }

    override fun hidePaymentProgress() {
        findViewById<ProgressBar>(R.id.pbPayment).visibility = View.GONE
        findViewById<AppCompatButton>(R.id.btnPay).isEnabled = true
    }

    override fun showPaymentError(message: String?) {
        message?.let { toast(it) }
    }

    override fun updateToPaidStatusTraveler() {
        // This is the only place the screen sets RESULT_OK. Leaving the screen any other way keeps
        // the default RESULT_CANCELED.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
