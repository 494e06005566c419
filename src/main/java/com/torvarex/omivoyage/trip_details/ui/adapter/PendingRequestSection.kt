/*
 * Shows pending requests as one section of a sectioned RecyclerView: a header with their count and
 * one row per request with accept and decline buttons. Each row holder creates its own presenter
 * when bound and is that presenter's view, so progress, errors and results come back through the
 * holder's RequestStatusView methods. A successful change sets the activity result to OK, removes
 * the row's request from the shared items list and calls onStatusChange. The section's context
 * must be a BaseActivity, because both success callbacks cast it.
 */
package com.torvarex.omivoyage.trip_details.ui.adapter

import android.app.Activity
import android.content.Context
import android.support.v7.widget.AppCompatImageButton
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.torvarex.entities.request.ChangeRequestStatus
import com.torvarex.entities.request.Request
import com.torvarex.entities.request.RequestStatus
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.base.activity.BaseActivity
import com.torvarex.omivoyage.profile.ui.UserProfileInfoActivity
import com.torvarex.omivoyage.trip_details.di.ui.ChangeRequestStatusModule
import com.torvarex.omivoyage.trip_details.di.ui.DaggerPendingRequestsUIComponent
import com.torvarex.omivoyage.trip_details.ui.presenter.ChangeRequestStatusPresenter
import com.torvarex.omivoyage.trip_details.ui.presenter.RequestStatusView
import com.torvarex.omivoyage.utils.data.PreferencesHelper

import de.hdodenhof.circleimageview.CircleImageView

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection

import javax.inject.Inject

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * The holders change this same list, so after a removal both getContentItemsTotal and the header
 * count report one fewer request.
 */
class PendingRequestSection(val items: MutableList<Request>,
                            val context: Context,
                            sectionParameters: SectionParameters?)
    : StatelessSection(sectionParameters) {

    /**
     * The token is read once, when the section is built, and may be null. Both status calls apply
     * !! to it, so a null token throws when accept or decline is tapped.
     */
    val token: String?
    var onStatusChange: () -> Unit = {}

    init {
        token = PreferencesHelper.getInstance(context)?.getToken()
    }

    override fun getContentItemsTotal(): Int {
        return items.size
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // items is indexed directly by position, so position has to be less than items.size.
        val request = items[position]
        (holder as ViewHolder).bind(request,
                {
                    context.startActivity<UserProfileInfoActivity>(UserProfileInfoActivity.USER_ID_EXTRA to request.userId)
                }
                ,
                {
                    // The handled request is stored on the row and read back in updateAdapterState,
                    // so a rebind for another row before the reply does not change what is removed.
                    holder.itemView.tag = request
                    // The enum's status value is what gets sent. Any RequestStatus other than
                    // ACCEPTED or DECLINED sends nothing.
                    when (it) {
                        RequestStatus.ACCEPTED -> {
                            holder.presenter.acceptRequest(token!!, ChangeRequestStatus(request.id, it.status))
                        }
                        RequestStatus.DECLINED -> {
                            holder.presenter.declineRequest(token!!, ChangeRequestStatus(request.id, it.status))
                        }
                        else -> {}
                    }
                })
        // Only the last row hides its separator. With 3 items, position 2 gets GONE and positions
        // 0 and 1 get VISIBLE.
        holder.itemView.findViewById<View>(R.id.rowSeparator).visibility = if (position == items.size - 1) View.GONE else View.VISIBLE
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        super.onBindHeaderViewHolder(holder)
        (holder as HeaderViewHolder).bind()
    }


    override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    override fun getHeaderViewHolder(view: View?): RecyclerView.ViewHolder {
        return HeaderViewHolder(view)
    }

    inner class HeaderViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            // With no items the count view is hidden, but its text is still set to the formatted
            // size.
            if (items.isEmpty()) itemView.findViewById<AppCompatTextView>(R.id.txtNewCount).visibility = View.GONE
            itemView.findViewById<AppCompatTextView>(R.id.txtNewCount).text = String.format(itemView.context.getString(R.string.pending_count), items.size)
        }

    }

    /**
     * Implementing RequestStatusView lets the presenter this holder creates call back into the
     * row.
     */
    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView), RequestStatusView {

        @Inject
        lateinit var presenter: ChangeRequestStatusPresenter

        /**
         * The module gets this holder and the section's context, not the row view's context.
         */
        private fun initPresenter() {
            DaggerPendingRequestsUIComponent.builder()
                    .changeRequestStatusModule(ChangeRequestStatusModule(this, context))
                    .build().inject(this)
        }


        fun bind(request: Request, onRowClick: () -> Unit, changeStatus: (RequestStatus) -> Unit) {
            val context = itemView.context
            // Each bind builds a new component and injects a fresh presenter, with this holder as
            // its view. A change still running for the row bound before is not shown on this one.
            initPresenter()
            // Starts every bind with the buttons visible and the spinner hidden, so a reused row
            // does not keep a spinner from a previous bind.
            hideStatusChangeProgress()

            // Without a picture no load starts and ic_person is shown. The placeholder and the
            // error image are both ic_person.
            if (!request.picture.isNullOrEmpty()) Glide.with(context)
                    .load(request.picture)
                    .apply(RequestOptions().error(R.drawable.ic_person)
                            .placeholder(R.drawable.ic_person)
                            .fitCenter()).into(itemView.findViewById<CircleImageView>(R.id.imgAvatar))
            else {
                // Clearing stops any earlier load into this view before the default image is set,
                // so that load cannot replace ic_person later.
                Glide.with(context).clear(itemView.findViewById<CircleImageView>(R.id.imgAvatar))
                itemView.findViewById<CircleImageView>(R.id.imgAvatar).setImageResource(R.drawable.ic_person)
            }
            itemView.findViewById<AppCompatTextView>(R.id.txtName).text = request.name

            // Each bind replaces the listeners, so the row and its buttons act on the request
            // bound last.
            itemView.onClick {
                onRowClick()
            }
            itemView.findViewById<AppCompatImageButton>(R.id.btnAcceptRequest).onClick {
                changeStatus(RequestStatus.ACCEPTED)
            }
            itemView.findViewById<AppCompatImageButton>(R.id.btnDeclineRequest).onClick {
                changeStatus(RequestStatus.DECLINED)
            }

        }

        /**
         * A null message shows nothing.
         */
        override fun showStatusError(message: String?) {
            message?.let { context.toast(it) }
        }

        /**
         * While a change is running the spinner replaces the accept and decline buttons, so the
         * same row cannot send a second change.
         */
        override fun showStatusChangeProgress() {
            itemView.findViewById<ProgressBar>(R.id.pbChangeStatus).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.containerStatusControls).visibility = View.GONE
        }

        override fun hideStatusChangeProgress() {
            itemView.findViewById<LinearLayout>(R.id.containerStatusControls).visibility = View.VISIBLE
            itemView.findViewById<ProgressBar>(R.id.pbChangeStatus).visibility = View.GONE
        }

        /**
         * Setting RESULT_OK lets the activity's caller see that a request changed. The cast fails
         * if the context is not a BaseActivity.
         */
        override fun changeToAcceptedState() {
            (context as BaseActivity).setResult(Activity.RESULT_OK)
            updateAdapterState()
        }

        override fun changeToDeclinedState() {
            (context as BaseActivity).setResult(Activity.RESULT_OK)
            updateAdapterState()
        }

        /**
         * The tag is set only when accept or decline is tapped. If it is null, the user sees an
         * error toast and items is left as it was.
         */
        private fun updateAdapterState() {
            if (itemView.tag != null) {
                // The tag holds the request whose change was asked for on this row.
                items.remove(itemView.tag as Request)
                // This is called after the removal, so the listener already sees the shorter list.
                onStatusChange()
            } else {
                context.toast(R.string.error_request_status)
            }
        }
    }
}
