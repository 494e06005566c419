/*
 * Shows one chat between a traveler and a buyer, and drives the deal around it: price suggestion,
 * price approval, payment, meeting code, exchange confirmation and feedback. A details request
 * goes out from onCreate, and its answer comes back through fillChatDetailsInfo. That method
 * stores the details, picks the buttons' actions from the request status and, on the first load,
 * builds the message list. The first message page comes back through appendList, which starts a
 * poll; each poll fetches messages newer than item 0 and passes them to updateChatList. The token,
 * chatDetails, params and the adapter's items are shared by all these callbacks. The list of
 * messages is always read and changed on the UI thread.
 */
package com.torvarex.omivoyage.chat.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.torvarex.entities.base.BaseApiResponse
import com.torvarex.entities.chat.ChatDetails
import com.torvarex.entities.chat.ChatMessage
import com.torvarex.entities.chat.FetchMessagesRequest
import com.torvarex.entities.chat.MarkReadRequest
import com.torvarex.entities.chat.SendMessageRequest
import com.torvarex.entities.chat.SuggestPriceRequest
import com.torvarex.entities.payment.Currency
import com.torvarex.entities.meeting.ApproveCodeRequest
import com.torvarex.entities.meeting.ChatIdRequest
import com.torvarex.entities.request.RequestStatus
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.base.activity.BaseActivity
import com.torvarex.omivoyage.chat.di.ui.ChatDetailsPresenterModule
import com.torvarex.omivoyage.chat.di.ui.ChatMessageListPresenterModule
import com.torvarex.omivoyage.chat.di.ui.DaggerChatDetailsUIComponent
import com.torvarex.omivoyage.chat.di.ui.SendMessagePresenterModule
import com.torvarex.omivoyage.chat.di.ui.SuggestPricePresenterModule
import com.torvarex.omivoyage.chat.ui.adapter.ChatMessagesAdapter
import com.torvarex.omivoyage.chat.ui.presenter.ChatDetailsPresenter
import com.torvarex.omivoyage.chat.ui.presenter.ChatDetailsView
import com.torvarex.omivoyage.chat.ui.presenter.ChatMessageListPresenter
import com.torvarex.omivoyage.chat.ui.presenter.ChatMessageListView
import com.torvarex.omivoyage.chat.ui.presenter.FetchMessagesPresenter
import com.torvarex.omivoyage.chat.ui.presenter.FetchMessagesPresenterImpl
import com.torvarex.omivoyage.chat.ui.presenter.FetchMessagesView
import com.torvarex.omivoyage.chat.ui.presenter.MarkAsReadPresenter
import com.torvarex.omivoyage.chat.ui.presenter.MarkAsReadPresenterImpl
import com.torvarex.omivoyage.chat.ui.presenter.MarkAsReadView
import com.torvarex.omivoyage.chat.ui.presenter.SendMessagePresenter
import com.torvarex.omivoyage.chat.ui.presenter.SendMessageView
import com.torvarex.omivoyage.chat.ui.presenter.SuggestPricePresenter
import com.torvarex.omivoyage.chat.ui.presenter.SuggestPriceView
import com.torvarex.omivoyage.meeting.ui.activity.LocationShareActivity
import com.torvarex.omivoyage.meeting.ui.dialog.GenerateCodeDialog
import com.torvarex.omivoyage.meeting.ui.dialog.PostFeedbackDialog
import com.torvarex.omivoyage.meeting.ui.dialog.PutPriceDialog
import com.torvarex.omivoyage.meeting.ui.presenter.ApprovePricePresenterImpl
import com.torvarex.omivoyage.meeting.ui.presenter.ApprovePriceView
import com.torvarex.omivoyage.payment.ui.PayForItemPresenter
import com.torvarex.omivoyage.payment.ui.PayForItemPresenterImpl
import com.torvarex.omivoyage.payment.ui.PayForItemView
import com.torvarex.omivoyage.payment.ui.PaymentActivity
import com.torvarex.omivoyage.profile.ui.UserProfileInfoActivity
import com.torvarex.omivoyage.push_notifications.data.UpdateAction
import com.torvarex.omivoyage.utils.AppConstants
import com.torvarex.omivoyage.utils.KeyboardUtils
import com.torvarex.omivoyage.utils.data.PreferencesHelper
import com.torvarex.omivoyage.utils.fragmentManager
import com.torvarex.omivoyage.utils.views.recycler.PaginationController
import com.torvarex.omivoyage.utils.views.recycler.PaginationParams

import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_chat_details.*

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.alert
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * Serves as the view of every presenter it uses, so each presenter's progress, error and success
 * callbacks land on the matching methods below.
 */
class ChatDetailsActivity : BaseActivity(), ChatDetailsView, SendMessageView, ChatMessageListView, SuggestPriceView, FetchMessagesView, ApprovePriceView, MarkAsReadView, PayForItemView, AnkoLogger {


    /**
     * Stays 0 unless handleExtras reads a chat id. The 0 value stops onCreate before any request
     * and makes the receiver ignore broadcasts.
     */
    var chatId = 0L

    /**
     * Built in initList. appendList uses it, so a message page arriving before the first details
     * load would throw UninitializedPropertyAccessException.
     */
    private lateinit var paginationController: PaginationController<ChatMessage, ChatMessagesAdapter.ViewHolder>
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Null until the first initList and then reused. Item 0 of its list is the newest message,
     * which both the poll and the read marker rely on.
     */
    private var messagesAdapter: ChatMessagesAdapter? = null
    /**
     * The latest details received. Click handlers read it with !!, so tapping the map button
     * before the first load throws.
     */
    private var chatDetails: ChatDetails? = null

    /**
     * start is the offset of the next older page; 15 rows come per page. Example: after a first
     * page of 15 rows start is 15, and if 2 new messages then arrive, updateChatList moves it to
     * 17.
     */
    private val params = PaginationParams(start = 0, count = 15)
    /**
     * Holds only the current poll. Every schedule is preceded by cancelTimer, so at most one poll
     * runs from this field.
     */
    private var timer: Timer? = null

    /**
     * These three are built directly in initDependencies rather than injected. They are attached
     * again in onResume because onPause disposes of them.
     */
    private lateinit var fetchMessagesPresenter: FetchMessagesPresenter
    private lateinit var markReadPresenter: MarkAsReadPresenter
    private lateinit var payForItemPresenter: PayForItemPresenter

    /**
     * Filled by the Dagger component in initDependencies. The four injected presenters are only
     * usable after that call in onCreate.
     */
    @Inject
    lateinit var chatDetailsPresenter: ChatDetailsPresenter
    @Inject
    lateinit var sendMessagePresenter: SendMessagePresenter
    @Inject
    lateinit var messageListPresenter: ChatMessageListPresenter
    @Inject
    lateinit var suggestPricePresenter: SuggestPricePresenter


    /**
     * Sent with every request. It is read from PreferencesHelper in onCreate, in onResume and
     * before a buyer payment, and each read throws NullPointerException when no token is stored.
     */
    lateinit var token: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_details)
        initToolbar()
        // The presenters must exist before anything below calls them.
        initDependencies()

        token = PreferencesHelper.getInstance(this)?.token ?: throw NullPointerException()

        // handleExtras is the only place that sets chatId. When it is still 0, no details are
        // requested, so the list is never built and no poll starts.
        if (chatId == 0L) {
            toast(R.string.chat_not_found)
            return
        }

        // Passing true as toUpdateChat makes fillChatDetailsInfo call initList on this first load.
        chatDetailsPresenter.getChatDetails(token, chatId, true)

    }

    override fun onStart() {
        super.onStart()
        // The presenter is attached here and again in onResume.
        fetchMessagesPresenter.attachView(this)
        // The filter matches the action only; the receiver itself checks which chat the broadcast
        // is for.
        val filter = IntentFilter(UpdateAction.UPDATE_CHAT_DETAILS.value)
        // Paired with unregisterReceiver in onStop, so broadcasts only reach a started activity.
        registerReceiver(updateDataReceiver, filter)


        // The click handlers are assigned again on each onStart. onClick replaces the previous
        // listener instead of adding another one. Once the price is approved or the chat closed
        // (price editing disabled), the price button keeps the handler that status gave it.
        btnSendMessage.onClick {
            val message = editChatMessage.text
            // The text is an Editable; isNullOrEmpty treats null and "" alike, so an empty field
            // sends nothing.
            if (!message.isNullOrEmpty()) {
                val sendMessageRequest = SendMessageRequest(chatId, message.toString())
                sendMessagePresenter.sendMessage(token, sendMessageRequest)
            }
        }

        if (editPrice.isEnabled) btnSendPrice.onClick {

            try {
                val strPrice = editPrice.text.toString()
                // A comma is accepted as the decimal separator, so "12,5" becomes 12.5. Empty or
                // non-numeric text throws NumberFormatException and falls into the toast below,
                // without hiding the keyboard.
                val price = strPrice.replace(',', '.').toDouble()
                // Inside Anko's coroutine onClick, this is the coroutine scope, so the activity is
                // named explicitly.
                val suggestPriceRequest = SuggestPriceRequest(this@ChatDetailsActivity.chatId, price)
                suggestPricePresenter.changePrice(token, suggestPriceRequest)
                KeyboardUtils.hideKeyboard(this@ChatDetailsActivity)
                editPrice.clearFocus()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                toast(R.string.price_error)
            }

        }

        txtMakeBid.onClick {
            if (editPrice.isEnabled)
                KeyboardUtils.showSoftKeyboard(editPrice)
        }

        btnMap.onClick {
            // The map screen gets this user's own sharing flag, chosen by role.
            val sharingLocation = if (chatDetails!!.isTraveler) {
                chatDetails!!.isSharingLocationTraveler
            } else {
                chatDetails!!.isSharingLocationBuyer
            }
            startActivity<LocationShareActivity>(ChatDetailsActivity.CHAT_ID_EXTRA to chatId,
                    LocationShareActivity.SHARE_LOCATION_EXTRA to sharingLocation)

        }

    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(updateDataReceiver)
    }

    /**
     * A match reloads the details with false, so the status-driven buttons refresh without
     * rebuilding the list or its pagination.
     */
    private val updateDataReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, i: Intent?) {
            i?.extras?.let {
                // getLong gives 0 when the key is missing, and 0 never passes the check below.
                val updateChatId = it.getLong(CHAT_ID_EXTRA)
                if (chatId != 0L && chatId == updateChatId) {
                    if (token.isNotEmpty())
                        chatDetailsPresenter.getChatDetails(token, chatId, false)
                }
            }
        }
    }

    /**
     * Runs on the first details load (and on the next one after a failed load), so a refresh adds
     * no second scroll listener. With reverseLayout, item 0 is the newest message and sits at the
     * bottom.
     */
    private fun initList() {
        linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.reverseLayout = true
        rvChatMesssages.layoutManager = linearLayoutManager
        // The user's own id comes from the role: travelerId for a traveler, buyerId otherwise. It
        // is handed to the adapter.
        var myId: Long? = null
        if (chatDetails!!.isTraveler) {
            myId = chatDetails!!.travelerId
        } else {
            myId = chatDetails!!.buyerId
        }

        // The adapter is created only once, so rows already loaded survive a later initList.
        if (messagesAdapter == null) {
            messagesAdapter = ChatMessagesAdapter(this, mutableListOf(), myId ?: throw NullPointerException())
            rvChatMesssages.adapter = messagesAdapter
        }
        // The loader lambda reads params when it runs, so each request uses the start value
        // current at that moment.
        paginationController = PaginationController<ChatMessage, ChatMessagesAdapter.ViewHolder>(messagesAdapter ?: throw NullPointerException(),
                params) { messageListPresenter.getChatMessages(token, chatId, params.start, params.count) }
        paginationController.attachTo(rvChatMesssages)

        // Requests the first page directly; the result comes back through appendList.
        messageListPresenter.getChatMessages(token, chatId, params.start, params.count)

    }

    private fun initDependencies() {
        // Each presenter and module gets the activity for both constructor arguments.
        fetchMessagesPresenter = FetchMessagesPresenterImpl(this, this)
        markReadPresenter = MarkAsReadPresenterImpl(this, this)
        payForItemPresenter = PayForItemPresenterImpl(this, this)

        DaggerChatDetailsUIComponent.builder()
                .chatDetailsPresenterModule(ChatDetailsPresenterModule(this, this))
                .sendMessagePresenterModule(SendMessagePresenterModule(this, this))
                .chatMessageListPresenterModule(ChatMessageListPresenterModule(this, this))
                .suggestPricePresenterModule(SuggestPricePresenterModule(this, this))
                .build()
                .inject(this)
    }

    override fun handleExtras(extras: Bundle?) {
        super.handleExtras(extras)
        extras?.let {
            // A bundle without the key yields 0, which onCreate treats as "chat not found".
            chatId = it.getLong(ChatDetailsActivity.CHAT_ID_EXTRA)
        }
    }

    /**
     * Runs on every details load, first or refresh. It rewrites texts, headers and click handlers,
     * so the handlers always match the latest status.
     */
    override fun fillChatDetailsInfo(chatDetails: ChatDetails, toUpdateChat: Boolean) {

        // The header text and the editable price both come from agreementPrice.
        val price = getString(R.string.price_buyer, chatDetails.agreementPrice)
        txtPrice.text = price

        editPrice.setText(getString(R.string.price, chatDetails.agreementPrice))
        toolbar.title = chatDetails.chatterName
        // Must be stored before the when below, because updateToPaidStatusTraveler reads this
        // field rather than the parameter.
        this.chatDetails = chatDetails

        if (!chatDetails.isTraveler) {
            containerBuyerHeader.visibility = View.VISIBLE
            containerTravellerHeader.visibility = View.GONE

        } else {
            containerBuyerHeader.visibility = View.GONE
            containerTravellerHeader.visibility = View.VISIBLE
        }

        // CLOSED locks the price and leads to feedback. APPROVED_PRICE turns the price button into
        // exchange confirmation (the meeting code entry) and the confirmation button into the
        // meeting code. ACCEPTED makes the confirmation button approve the price and the
        // confirmation text start payment. Every other status only colours the price area.
        when (chatDetails.requestStatus) {

            RequestStatus.CLOSED -> {
                updateToPaidStatusTraveler()

                txtPrice.visibility = View.VISIBLE

                // Only the buyer's comment flag is checked here. Once the buyer has posted
                // feedback, the confirmation button is hidden.
                if (!chatDetails.isBuyerPostedComment) {
                    txtBuyerConfirmationStatus.text = getString(R.string.confirm_exchange)

                    btnContainerBuyerConfirmation.onClick { showLeaveFeedbackDialog() }

                    txtBuyerConfirmationStatus.onClick { showLeaveFeedbackDialog() }

                    btnContainerBuyerConfirmation.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.colorPrimary)))
                } else {
                    btnContainerBuyerConfirmation.visibility = View.GONE
                }

            }
            RequestStatus.APPROVED_PRICE -> {
                txtMakeBid.visibility = View.GONE
                btnSendPrice.onClick {
                    showConfirmExchangeDialog()
                }
                editPrice.isEnabled = false
                btnSendPrice.text = getString(R.string.confirm_exchange)
                // The container gets the same action as the button, so taps around the button also
                // open the dialog.
                btnSendPriceContainer.onClick {
                    showConfirmExchangeDialog()

                }
                txtBuyerConfirmationStatus.text = getString(R.string.waiting_deal_button_title)
                // Overrides the confirmation action set by an earlier refresh.
                btnContainerBuyerConfirmation.onClick { showGenerateCodeDialog() }
                btnContainerBuyerConfirmation.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.colorMetalicGray)))

            }
            RequestStatus.ACCEPTED -> {
                txtBuyerConfirmationStatus.text = getString(R.string.confirm)
                // The coroutine onClick lets the suspend dialog function be called directly; it is
                // the tapped view.
                btnContainerBuyerConfirmation.onClick { showApprovePriceDialog(it, chatDetails) }
                txtBuyerConfirmationStatus.onClick {

                    // A traveler pays through PaymentActivity and gets the result in
                    // onActivityResult. Any other user pays through payForItemPresenter, whose
                    // callbacks are the payment methods below.
                    val isTraveller = chatDetails?.isTraveler ?: throw NullPointerException()
                    var paymentIntent: Intent
                    if (isTraveller) {
                        paymentIntent = PaymentActivity.createIntent(this@ChatDetailsActivity, chatId, chatDetails?.agreementPrice
                                ?: throw NullPointerException()
                                , Currency.USD.value)
                        startActivityForResult(paymentIntent, AppConstants.PAYMENT_REQUEST_CODE)
                    } else {
                        // The token is read again and stored, so the payment uses the current one.
                        token = PreferencesHelper.getInstance(this@ChatDetailsActivity)?.token
                                ?: throw NullPointerException()

                        payForItemPresenter.pay(token, ChatIdRequest(chatId))
                    }
                }
                containerPrice.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.colorOrange)))
            }
            else -> containerPrice.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.colorOrange)))
        }

        // Only loads requested with true build the list; broadcast refreshes pass false.
        if (toUpdateChat) initList()
    }

    override fun showChatDetailsError(message: String?) {
        message?.let {
            toast(it)
        }
    }

    override fun showChatDetailsProgress() {
        pbChatContent.visibility = View.VISIBLE
        this.containerBuyerHeader.visibility = View.GONE
    }

    override fun hideChatDetailsProgress() {
        pbChatContent.visibility = View.GONE
        this.containerBuyerHeader.visibility = View.VISIBLE
    }

    override fun addSentMessageToList() {
        // Clears the input, then fetches messages newer than item 0 so the sent message appears.
        // If the list is empty, the chat's page is loaded instead.
        editChatMessage.text = null
        if ((messagesAdapter?.getItems() ?: throw NullPointerException()).isNotEmpty()) {
            // The newest message's createdAt is the lower bound for the fetch. The answer arrives
            // in updateChatList, which skips duplicates.
            val fetchMessagesRequest = FetchMessagesRequest(chatId, messagesAdapter?.getItem(0)?.createdAt ?: throw NullPointerException())
            fetchMessagesPresenter.updateMessages(token, fetchMessagesRequest)
        } else updateChat()

    }

    override fun updateChat() {
        // Requests the page at params.start. When the list is empty that is 0, the newest page.
        messageListPresenter.getChatMessages(token, chatId, params.start, params.count)
    }

    override fun showSendMessageError(message: String?) {
        message?.let {
            toast(it)
        }
    }

    override fun showSendMessageProgress() {
        btnSendMessage.visibility = View.GONE
        pbSendMessage.visibility = View.VISIBLE
    }

    override fun hideSendMessageProgress() {
        btnSendMessage.visibility = View.VISIBLE
        pbSendMessage.visibility = View.GONE
    }

    override fun showChatMessagesProgress() {
        pbChatContent.visibility = View.VISIBLE
    }

    override fun hideChatMessagesProgress() {
        pbChatContent.visibility = View.GONE
    }

    override fun showChatMessagesError(message: String?) {
        // Clears the page-loading flag so a failed page does not leave it set.
        params.isPageLoading = false
        message?.let {
            toast(it)
        }

    }

    override fun appendList(list: List<ChatMessage>) {
        // A page asked for before a new message was polled starts that many rows early: rows
        // already shown are left out, and the next older page starts after the rows shown.
        val items = messagesAdapter?.getItems() ?: throw NullPointerException()
        paginationController.update(list.filter { message -> items.none { it.id == message.id } })
        // Example: 15 rows shown gives start 15 for the next older page.
        params.start = items.size
        // Replaces the poll so that it restarts one second after each page.
        cancelTimer()
        scheduleMessagesUpdate()
    }

    // Polls for messages newer than the latest one every 4 seconds
    private fun scheduleMessagesUpdate() {
        // A cancelled Timer cannot schedule again, so each call creates a new one.
        timer = Timer()
        // The first poll runs after 1 s, then every 4 s at a fixed rate. The timer is cancelled
        // only in cancelTimer.
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // The list is read on the UI thread, which is the one that changes it.
                runOnUiThread {
                    // Until a page has loaded at least one row nothing is polled, because there is
                    // no createdAt to fetch from.
                    if ((messagesAdapter?.getItems() ?: throw NullPointerException()).isNotEmpty()) {
                        val fetchMessagesRequest = FetchMessagesRequest(chatId, messagesAdapter?.getItem(0)?.createdAt
                                ?: throw NullPointerException())
                        fetchMessagesPresenter.updateMessages(token, fetchMessagesRequest)
                    }
                }
            }
        }, 1000, 4000)
    }

    override fun updatePriceStatus() {
        // Only a toast. The shown price changes on the next details load.
        val message = getString(R.string.price_sucess_suggestion)
        toast(message)
    }


    override fun showSuggestPriceProgress() {
        // INVISIBLE keeps the button's space while the spinner shows.
        btnSendPrice.visibility = View.INVISIBLE
        pbSendPrice.visibility = View.VISIBLE
    }

    override fun hideSuggestPriceProgress() {
        btnSendPrice.visibility = View.VISIBLE
        pbSendPrice.visibility = View.GONE
    }

    override fun showSuggestPriceError(message: String?) {
        message?.let {
            toast(it)
        }
    }

    /**
     * Called for the CLOSED status and after a successful payment result. It reads
     * this.chatDetails, so it needs details to have loaded. It locks price editing and turns the
     * price area green.
     */
    override fun updateToPaidStatusTraveler() {

        // If the traveler already posted feedback, the price button area is hidden. Otherwise the
        // button is turned into a feedback entry.
        if (chatDetails?.isTravelerPostedComment ?: throw NullPointerException()) {
            btnSendPriceContainer.visibility = View.GONE
        } else {
            txtBuyerConfirmationStatus.text = getString(R.string.confirm_exchange)
            btnSendPrice.text = getString(R.string.confirm_exchange)
            btnSendPrice.onClick {
                showLeaveFeedbackDialog()
            }
        }
        containerPrice.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.colorGreen)))
        txtMakeBid.visibility = View.GONE
        editPrice.isEnabled = false
    }

    private fun showLeaveFeedbackDialog() {
        val leaveFeedbackDialog = PostFeedbackDialog()
        // The feedback targets the other party: the buyer for a traveler, the traveler for a
        // buyer.
        var friendId: Long? = null
        if (chatDetails!!.isTraveler)
            friendId = chatDetails!!.buyerId
        else
            friendId = chatDetails!!.travelerId

        leaveFeedbackDialog.arguments = bundleOf(CHAT_ID_EXTRA to chatId,
                UserProfileInfoActivity.USER_ID_EXTRA to (friendId ?: throw NullPointerException()))
        leaveFeedbackDialog.show(fragmentManager(), "leave_feedback_dialog")
    }

    /**
     * Asks for the meeting code the other party was given; a right code completes the exchange and
     * leads to the feedback dialog about the other party.
     */
    private fun showConfirmExchangeDialog() {
        val confirmExchangeDialog = PutPriceDialog()
        // The other party's id, chosen the same way as in showLeaveFeedbackDialog.
        val friendId = if (chatDetails!!.isTraveler) chatDetails!!.buyerId else chatDetails!!.travelerId
        confirmExchangeDialog.arguments = bundleOf(CHAT_ID_EXTRA to chatId, UserProfileInfoActivity.USER_ID_EXTRA to friendId)
        confirmExchangeDialog.show(fragmentManager(), "confirm_exchange_dialog")
    }

    private fun showGenerateCodeDialog() {
        val generateCodeDialog = GenerateCodeDialog()
        // Only the chat id is passed.
        generateCodeDialog.arguments = bundleOf(CHAT_ID_EXTRA to chatId)
        generateCodeDialog.show(fragmentManager(), "generate_code_dialog")
    }

    /**
     * Asks the user to approve the agreed price, or tells that no price is set
     */
    private suspend fun showApprovePriceDialog(view: View?, chatDetails: ChatDetails) {

        // A price of 0 or less, for example 0.0, only shows a toast and opens no dialog.
        if (chatDetails.agreementPrice <= 0) {

            toast(R.string.price_is_not_set)

            return

        }

        alert(getString(R.string.approve_this_price)) {

            title = getString(R.string.price_approval)

            positiveButton(android.R.string.yes) {

                // A new presenter is made for each approval, with the activity as its view, so
                // changeDealStatus and the approve progress and error methods get the result.
                ApprovePricePresenterImpl(this@ChatDetailsActivity, this@ChatDetailsActivity)
                        .approvePrice(token, ApproveCodeRequest(chatId))

            }

            negativeButton(android.R.string.no) { }

        }.show()

    }

    /**
     * Click handler that does nothing.
     */
    private suspend fun changeDealStatus1(view: View?) {
    }

    /**
     * Click handler that does nothing.
     */
    private suspend fun fillChatDetailsInfo5(view: View?) {
    }

    private fun initList1(params: PaginationParams): () -> Unit = {
        messageListPresenter.getChatMessages(token, chatId, params.start, params.count)
        params.isPageLoading = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK payment result switches to the paid look; any other result leaves the screen
        // as it is.
        if (requestCode == AppConstants.PAYMENT_REQUEST_CODE && resultCode == Activity.RESULT_OK)
            updateToPaidStatusTraveler()
    }


    override fun showPaymentProgress() {
        // Payment and approval share one spinner and hide the same status text.
        pbApprovePrice.visibility = View.VISIBLE
        txtBuyerConfirmationStatus.visibility = View.INVISIBLE
    }

    override fun hidePaymentProgress() {
        pbApprovePrice.visibility = View.GONE
        txtBuyerConfirmationStatus.visibility = View.VISIBLE
    }

    override fun showPaymentError(message: String?) {
        message?.let {
            toast(it)
        }
    }

    override fun updateMessagesReadStatus() {
       
    }

    /**
     * New messages go in at index 0, the newest end. The list scrolls only if the newest message
     * was already in view, so reading older history is not interrupted. A message already shown (a
     * poll and a send fetching it at once) is not added again; the next older page starts that many
     * rows further on. An empty result leaves the current timer running.
     */
    override fun updateChatList(list: List<ChatMessage>) {
        val items = messagesAdapter?.getItems() ?: throw NullPointerException()
        val newMessages = list.filter { message -> items.none { it.id == message.id } }
        if (!newMessages.isEmpty()) {
            // New rows are put in front, keeping item 0 as the newest. start grows by the same
            // count so older pages stay aligned. Example: 2 new rows on top of 15 give a start of
            // 17.
            items.addAll(0, newMessages)
            params.start += newMessages.size
            messagesAdapter?.notifyDataSetChanged()
            if (linearLayoutManager.findFirstVisibleItemPosition() == 0)
                rvChatMesssages.smoothScrollToPosition(0)
            // Restarting the poll puts the next poll one second after the last new message.
            cancelTimer()
            scheduleMessagesUpdate()
        }

    }

    private fun cancelTimer() {
        if (timer != null) {
            // purge then cancel stops the scheduled poll; the cancelled timer is replaced on the
            // next schedule.
            timer?.purge()
            timer?.cancel()
        }
    }

    override fun showFetchError(message: String?) {
        message?.let {
            toast(it)
        }
    }

    override fun showApproveProgress() {
        pbApprovePrice.visibility = View.VISIBLE
        txtBuyerConfirmationStatus.visibility = View.INVISIBLE
    }

    override fun hideApproveProgress() {
        pbApprovePrice.visibility = View.GONE
        txtBuyerConfirmationStatus.visibility = View.VISIBLE
    }

    override fun changeDealStatus(response: BaseApiResponse) {
        // After an approval, the confirmation button turns gray and shows the waiting text. The
        // status text's action is replaced by one that does nothing. The button keeps its action
        // until the next details load.
        btnContainerBuyerConfirmation.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.colorMetalicGray)))
        txtBuyerConfirmationStatus.text = getString(R.string.waiting_deal_button_title)
        txtBuyerConfirmationStatus.onClick { }

    }

    override fun showApproveError(message: String?) {
        message?.let {
            toast(it)
        }
    }

    override fun getToolbarNavigationIcon(): Int {
        // Supplies the back-arrow icon for the toolbar.
        return R.drawable.ic_arrow_back
    }

    override fun onPause() {
        // Marks the chat read up to item 0, the newest message, when any rows are loaded.
        if (messagesAdapter != null && (messagesAdapter?.getItems() ?: throw NullPointerException()).isNotEmpty()) {
            val markReadRequest = MarkReadRequest(chatId, messagesAdapter?.getItems()?.get(0)?.id
                    ?: throw NullPointerException())
            markReadPresenter.markAsRead(token, markReadRequest)
        }
        // The poll stops while paused. Only appendList or updateChatList starts it again.
        cancelTimer()
        fetchMessagesPresenter.dispose()
        markReadPresenter.dispose()

        super.onPause()
    }

    /**
     * The result is set here, before Back finishes the activity, so that it reaches the caller.
     */
    override fun onBackPressed() {
        val intent = Intent()
        // Passes back the chat id and the text of the newest message, or null when no rows are
        // loaded.
        intent.putExtra("CHAT_ID_EXTRA", chatId)
        intent.putExtra("CHAT_MESSAGE_EXTRA", messagesAdapter?.getItems()?.firstOrNull()?.message)
        setResult(Activity.RESULT_CANCELED, intent)

        super.onBackPressed()
    }

    override fun onResume() {
        // The token is read again in case it changed while paused. The presenters disposed of in
        // onPause are attached again.
        token = PreferencesHelper.getInstance(this)?.token ?: throw NullPointerException()
        markReadPresenter.attachView(this)
        fetchMessagesPresenter.attachView(this)
        super.onResume()
    }

    companion object {
        /**
         * Key for the chat id in the incoming extras, in update broadcasts and in dialog
         * arguments.
         */
        val CHAT_ID_EXTRA = "chat_id_extra"
    }
}
