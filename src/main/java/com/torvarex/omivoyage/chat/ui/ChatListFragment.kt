/*
 * Builds the presenter and paging setup once the view exists. It loads chats only when the
 * fragment is both resumed and visible to the user, and checks this in both onResume and
 * setUserVisibleHint because either one can come last. The presenter answers through the
 * ChatListView methods: pages go to the PaginationController, and an error clears the page-loading
 * flag. params is shared state, since the controller's load callback and reload both read start
 * and count from it. The presenter is attached in onResume and disposed in onPause.
 */
package com.torvarex.omivoyage.chat.ui

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import com.torvarex.entities.chat.ChatEntry
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.base.fragment.BaseFragment
import com.torvarex.omivoyage.base.fragment.requireView
import com.torvarex.omivoyage.chat.di.ui.ChatListPresenterModule
import com.torvarex.omivoyage.chat.di.ui.DaggerChatListUIComponent
import com.torvarex.omivoyage.chat.ui.adapter.ChatAdapter
import com.torvarex.omivoyage.chat.ui.presenter.ChatListPresenter
import com.torvarex.omivoyage.chat.ui.presenter.ChatListView
import com.torvarex.omivoyage.utils.data.PreferencesHelper
import com.torvarex.omivoyage.utils.views.recycler.EmptyRecyclerView
import com.torvarex.omivoyage.utils.views.recycler.PaginationController
import com.torvarex.omivoyage.utils.views.recycler.PaginationParams

import javax.inject.Inject

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.support.v4.toast

/**
 * The chats tab: my chats, a page at a time. A row opens ChatDetailsActivity; the result it
 * leaves (literal keys "CHAT_ID_EXTRA" and "CHAT_MESSAGE_EXTRA") updates that row.
 */
class ChatListFragment : BaseFragment(), ChatListView, AnkoLogger {

    companion object {
        /** The request code ChatAdapter opens ChatDetailsActivity with. */
        val CHAT_DETAILS_CODE = 555
    }

    @Inject
    lateinit var presenter: ChatListPresenter

    /**
     * The first request starts at 0 and asks for 10 chats per page. reload calls reset on this
     * object before asking again.
     */
    private val params = PaginationParams(start = 0, count = 10)
    /**
     * Stays null until onViewCreated, so the safe calls in appendList and onActivityResult do
     * nothing before then.
     */
    private var pagination: PaginationController<ChatEntry, ChatAdapter.ViewHolder>? = null
    /**
     * Read from the preferences in onViewCreated. The !! in each request throws if no token was
     * saved.
     */
    private var token: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_chat_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is injected here rather than in onCreate, so it stays lateinit until the
        // view exists. onResume comes later and relies on it being set.
        DaggerChatListUIComponent.builder()
                .chatListPresenterModule(ChatListPresenterModule(context!!, this))
                .build().inject(this)
        token = PreferencesHelper.getInstance(context!!)?.token
        val list = requireView().findViewById<EmptyRecyclerView>(R.id.rvChats)
        val adapter = ChatAdapter(activity!!, ArrayList())
        list.adapter = adapter
        list.emptyView = requireView().findViewById<AppCompatTextView>(R.id.emptyViewChats)
        // Each load asks for whatever start and count params holds at the moment of the call.
        pagination = PaginationController(adapter, params) {
            presenter.getChatList(token!!, params.start, params.count)
        }
        pagination?.attachTo(list)
    }

    override fun onResume() {
        super.onResume()
        // The presenter is attached again on every resume because onPause disposes it.
        presenter.attachView(this)
        // Reloads only if this tab is the one on screen; a hidden tab waits for
        // setUserVisibleHint.
        if (userVisibleHint) reload()
    }

    override fun onPause() {
        super.onPause()
        presenter.dispose()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // isResumed keeps a hint that arrives before onViewCreated from using the presenter before
        // it is injected.
        if (isVisibleToUser && isResumed) reload()
    }

    /** Loads the chats again from the first page. */
    private fun reload() {
        // Clears the rows on screen first, so old chats are not shown while the first page loads.
        pagination?.adapter?.items?.clear()
        pagination?.adapter?.notifyDataSetChanged()
        params.reset()
        // These flags are set by hand next to reset. showError sets isPageLoading back to false.
        params.isLastPage = false
        params.isPageLoading = true
        presenter.getChatList(token!!, params.start, params.count)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores other request codes and results that carry no Intent.
        if (requestCode != CHAT_DETAILS_CODE || data == null) return
        val adapter = pagination?.adapter ?: return
        // A missing CHAT_ID_EXTRA reads as -1, which matches no row unless some chat has id -1. In
        // that case position is -1 and nothing changes.
        val position = adapter.items.indexOfFirst { it.id == data.getLongExtra("CHAT_ID_EXTRA", -1) }
        if (position >= 0) {
            // A missing message keeps the old last message, but the row is still marked read and
            // redrawn.
            data.getStringExtra("CHAT_MESSAGE_EXTRA")?.let { adapter.items[position].lastMessage = it }
            adapter.items[position].hasUnreadMessages = false
            adapter.notifyItemChanged(position)
        }
    }

    override fun showChatListProgress() {
        view?.findViewById<ProgressBar>(R.id.pbChats)?.visibility = View.VISIBLE
    }

    override fun hideChatListProgress() {
        view?.findViewById<ProgressBar>(R.id.pbChats)?.visibility = View.GONE
    }

    override fun showError(message: String?) {
        // Clears the flag that reload set, so it does not stay set after a failed request.
        params.isPageLoading = false
        message?.let { toast(it) }
    }

    override fun appendList(list: List<ChatEntry>) {
        pagination?.update(list)
    }
}
