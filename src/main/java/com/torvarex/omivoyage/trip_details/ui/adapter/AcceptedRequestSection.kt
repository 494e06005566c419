/*
 * Shows accepted requests as one section of a sectioned RecyclerView, with a header holding their
 * count and one row per request. Rows show avatar, name and status, open a chat or profile on tap,
 * and on long press offer to decline the request. A decline goes through the row's own presenter
 * and returns via RequestStatusView.changeToDeclinedState, which removes the request from items,
 * runs onStatusChange and sets the activity result. The items list is the caller's own object, so
 * removals here change it for the caller too.
 */
package com.torvarex.omivoyage.trip_details.ui.adapter

import android.app.Activity
import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.torvarex.entities.request.ChangeRequestStatus
import com.torvarex.entities.request.Request
import com.torvarex.entities.request.RequestStatus
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.base.activity.BaseActivity
import com.torvarex.omivoyage.chat.ui.ChatDetailsActivity
import com.torvarex.omivoyage.profile.ui.UserProfileInfoActivity
import com.torvarex.omivoyage.trip_details.di.ui.ChangeRequestStatusModule
import com.torvarex.omivoyage.trip_details.di.ui.DaggerPendingRequestsUIComponent
import com.torvarex.omivoyage.trip_details.ui.presenter.ChangeRequestStatusPresenter
import com.torvarex.omivoyage.trip_details.ui.presenter.RequestStatusView
import com.torvarex.omivoyage.utils.data.PreferencesHelper
import com.torvarex.omivoyage.utils.data.getText

import de.hdodenhof.circleimageview.CircleImageView

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection

import javax.inject.Inject

import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.sdk25.coroutines.onLongClick

class AcceptedRequestSection(
        val context: Context,
        val items: MutableList<Request>,
        parameters: SectionParameters
) : StatelessSection(
        parameters
) {

    /**
     * Runs after a declined request is removed from items; the default does nothing, and nothing
     * else in this section tells the RecyclerView about the removal.
     */
    var onStatusChange: () -> Unit = {}

    /**
     * The section draws one row per entry, so a removal shrinks the row count the next time the
     * section is queried.
     */
    override fun getContentItemsTotal() = items.size

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val item = items[position]
        (holder as ViewHolder).bind(item) {

            // Closed requests ignore the long press and show no dialog.
            if (item.status == RequestStatus.CLOSED)
                return@bind

            val sContext = holder.itemView.context

            // A stored token is a precondition here; the !! throws when the helper or the token is
            // null.
            val token = PreferencesHelper.getInstance(sContext)?.getToken()!!

            sContext.alert(sContext.getString(R.string.want_to_delete_request)) {

                title = sContext.getString(R.string.request_removal)

                positiveButton(android.R.string.yes) {
                    // The declined request is stored on the row so updateAdapterState removes this
                    // request, even if the row is rebound or others are removed before the reply.
                    holder.itemView.tag = item
                    holder.presenter.declineRequest(token, ChangeRequestStatus(item.id, RequestStatus.DECLINED.status))
                }
                negativeButton(android.R.string.no) {}
            }.show()
        }
    }

    override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder =
            ViewHolder(
                    view
            )

    override fun getHeaderViewHolder(view: View?): RecyclerView.ViewHolder =
            HeaderViewHolder(
                    view
            )

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        super.onBindHeaderViewHolder(holder)
        (holder as HeaderViewHolder).bind()
    }

    /**
     * The row is its own presenter's view, so the status callbacks below reach the row that
     * started the decline.
     */
    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView), RequestStatusView {

        @Inject
        lateinit var presenter: ChangeRequestStatusPresenter

        private fun initPresenter() {
            // The module gets this holder as the view and the row's context, then the component
            // fills the presenter field.
            DaggerPendingRequestsUIComponent.builder()
                    .changeRequestStatusModule(
                            ChangeRequestStatusModule(
                                    this, itemView.context
                            )
                    ).build().inject(
                    this
            )
        }

        fun bind(request: Request, cellAction: () -> Unit) {

            //init presenter
            initPresenter()

            val context = itemView.context

            // With no picture Glide is skipped and the avatar view shows ic_person.
            if (!request.picture.isNullOrEmpty()) {

                // The placeholder shows while loading and the error image if loading fails, both
                // ic_person.
                Glide.with(context)
                        .load(request.picture)
                        .apply(RequestOptions()
                                .error(R.drawable.ic_person)
                                .placeholder(R.drawable.ic_person)
                                .fitCenter())
                        .into(itemView.findViewById(R.id.imgRequestAvatar) as CircleImageView)
            } else {
                // Clearing cancels a pending load from an earlier binding of this recycled row, so
                // it cannot replace the ic_person image set next.
                Glide.with(context).clear(itemView.findViewById<CircleImageView>(R.id.imgRequestAvatar))
                (itemView.findViewById(R.id.imgRequestAvatar) as CircleImageView).setImageResource(R.drawable.ic_person)
            }

            (itemView.findViewById(R.id.txtRequesterName) as AppCompatTextView).text = request.name

            (itemView.findViewById(R.id.imgRequestAvatar) as CircleImageView).onClick {
                context.startActivity<UserProfileInfoActivity>(UserProfileInfoActivity.USER_ID_EXTRA to request.userId)
            }

            itemView.onClick {
                // This reduces to chatId being non-null and non-zero: chatId 42 opens the chat,
                // while 0 or null opens the profile.
                if ((request.chatId == null || request.chatId != 0L) && request.chatId != null) {
                    context.startActivity<ChatDetailsActivity>(ChatDetailsActivity.CHAT_ID_EXTRA to request.chatId)
                } else {
                    context.startActivity<UserProfileInfoActivity>(UserProfileInfoActivity.USER_ID_EXTRA to request.userId)
                }
            }

            // The long press is reported as consumed, so no click follows it.
            itemView.onLongClick(returnValue = true) {
                if (presenter != null) {
                    cellAction()
                }
            }

            (itemView.findViewById(R.id.txtRequestStatus) as AppCompatTextView).text = context.getString(request.status.getText())
        }

        /**
         * Progress callbacks from the presenter are accepted but change nothing on screen.
         */
        override fun showStatusChangeProgress() {}

        override fun hideStatusChangeProgress() {}

        override fun showStatusError(message: String?) {
            // A null message shows no toast.
            message?.let { itemView.context.toast(it) }
        }

        override fun changeToDeclinedState() {
            updateAdapterState()
        }

        /**
         * Removes the declined request, then fires onStatusChange, then marks the activity result
         * OK so the caller sees a change. The context must be a BaseActivity or the cast throws.
         */
        private fun updateAdapterState() {

            if (itemView.tag != null) {
                // Removes the request that was saved when the dialog was confirmed; if it is no
                // longer in items, nothing is removed, but onStatusChange and setResult still run.
                items.remove(itemView.tag as Request)
                onStatusChange()
                (context as BaseActivity).setResult(Activity.RESULT_OK)
            } else {
                // Reached when no request was saved on this row, so there is nothing to remove.
                itemView.context.toast(R.string.error_request_status)
            }
        }
    }

    inner class HeaderViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView) {

        fun bind() {

            // An empty list only hides the count view; its text is still set below.
            if(items.isEmpty())
                (itemView.findViewById(R.id.txtAcceptedCount) as AppCompatTextView).visibility = View.GONE

            (itemView.findViewById(R.id.txtAcceptedCount) as AppCompatTextView).text =
                    String.format(
                            itemView.context.getString(R.string.accepted_count), items.size
                    )
        }
    }
}
