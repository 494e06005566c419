/*
 * Shows comments in a RecyclerView, one row_comment_new row each, with avatar, name, message,
 * rating and formatted date. onCreateViewHolder inflates rows. onBindViewHolder takes the comment
 * for the position from the base adapter, gives the holder a callback that opens
 * UserProfileInfoActivity for that comment's user, and hides the separator on the last row. The
 * holder's bind fills the row's views and wires the user-info area to that callback.
 */
package com.torvarex.omivoyage.profile.ui.adapter

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.torvarex.entities.meeting.Comment
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.base.adapter.RecyclerViewAdapter
import com.torvarex.omivoyage.profile.ui.UserProfileInfoActivity
import com.torvarex.omivoyage.utils.formatTripDate
import de.hdodenhof.circleimageview.CircleImageView
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.sdk25.coroutines.onClick

class CommentsAdapter(context: Context, items: List<Comment>) : RecyclerViewAdapter<Comment, CommentsAdapter.ViewHolder>(context, items) {


    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        val item = getItem(position)
        // The lambda captures this position's item, so a tap opens the profile of the comment
        // bound here, passing its userId under USER_ID_EXTRA.
        holder?.bind(item) { -> context.startActivity(context.intentFor<UserProfileInfoActivity>(UserProfileInfoActivity.USER_ID_EXTRA to item?.userId)) }
        // Recycled holders must get their separator back when they are no longer the last row
        holder?.itemView?.findViewById<View?>(R.id.separator)?.visibility =
                if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating against parent without attaching gives the row the RecyclerView's layout
        // params while leaving it to the RecyclerView to add the view.
        val view = inflater.inflate(R.layout.row_comment_new, parent, false)
        return ViewHolder(view)

    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(comment: Comment?, onProfileClick: () -> Unit): Unit {

            // Asserts non-null, so a null comment throws NullPointerException before any view is
            // touched.
            comment!!

            // Only a non-empty picture is requested; while loading, on failure and without a
            // picture ic_person is shown.
            if (!comment.userPicture.isNullOrEmpty()) {
                Glide.with(context)
                        .load(comment.userPicture)
                        .apply(RequestOptions()
                                .error(R.drawable.ic_person)
                                .placeholder(R.drawable.ic_person)
                                .fitCenter())
                        .into(itemView.findViewById<CircleImageView>(R.id.imgAvatar))
            } else {
                // Clearing cancels any load still pending from the holder's previous comment so it
                // cannot overwrite the default icon.
                Glide.with(context).clear(itemView.findViewById<CircleImageView>(R.id.imgAvatar))
                itemView.findViewById<CircleImageView>(R.id.imgAvatar).setImageResource(R.drawable.ic_person)
            }

            itemView.findViewById<AppCompatTextView>(R.id.txtComment).text = comment.commentMessage
            itemView.findViewById<AppCompatTextView>(R.id.txtName).text = comment.userName
            itemView.findViewById<AppCompatTextView>(R.id.txtRating).text = comment.rating.toString()
            itemView.findViewById<AppCompatTextView>(R.id.txtDate).text = formatTripDate(comment.commentDate)

            // Each bind replaces the listener, so only the latest comment's callback fires on a
            // recycled row.
            itemView.findViewById<RelativeLayout>(R.id.containerUserInfo).onClick { _ ->
                onProfileClick()
            }
        }
    }


}
