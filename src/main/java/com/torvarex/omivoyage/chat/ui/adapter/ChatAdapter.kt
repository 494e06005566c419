package com.torvarex.omivoyage.chat.ui.adapter

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.torvarex.entities.chat.ChatEntry
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.base.activity.BaseActivity
import com.torvarex.omivoyage.base.adapter.RecyclerViewAdapter
import com.torvarex.omivoyage.chat.ui.ChatDetailsActivity
import com.torvarex.omivoyage.chat.ui.ChatListFragment
import com.torvarex.omivoyage.profile.MyProfileSource
import com.torvarex.omivoyage.utils.hourMinuteFormat
import com.torvarex.omivoyage.utils.monthDayFormat

import de.hdodenhof.circleimageview.CircleImageView

import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * Binds chat summary rows. Tapping a row opens ChatDetailsActivity for that chat.
 */
class ChatAdapter(context: Context, items: List<ChatEntry>) : RecyclerViewAdapter<ChatEntry, ChatAdapter.ViewHolder>(context, items)
{

    companion object
    {
        // A last message equal to this text is never prefixed with "you", even when the sender
        // name matches the own profile.
        val FIRST_MESSAGE_SYSTEM: String = "Welcome to chat"
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder
    {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_chat_entry_new, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int)
    {
        val item = getItem(position)
        // A null entry throws here. The click handler captures this item, not the position.
        holder?.bind(item!!)
        {
            val intent = AnkoInternals.createIntent(context, ChatDetailsActivity::class.java, arrayOf())
            intent.putExtra(ChatDetailsActivity.CHAT_ID_EXTRA, item.id)
            (context as BaseActivity).startActivityForResult(intent, ChatListFragment.CHAT_DETAILS_CODE)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {

        fun bind(chatEntry: ChatEntry, onRowClick: () -> Unit)
        {
            // A null or empty picture skips the load and shows ic_person, as loading and an error
            // do.
            if (!chatEntry.profilePicture.isNullOrEmpty())
            {
                Glide.with(context).load(chatEntry.profilePicture).apply(RequestOptions().error(R.drawable.ic_person).placeholder(R.drawable.ic_person).fitCenter()).into(itemView.findViewById<CircleImageView>(R.id.imgAvatarChat))
            }
            else
            {
                Glide.with(context).clear(itemView.findViewById<CircleImageView>(R.id.imgAvatarChat))
                itemView.findViewById<CircleImageView>(R.id.imgAvatarChat).setImageResource(R.drawable.ic_person)
            }
            itemView.findViewById<AppCompatTextView>(R.id.txtName).text = chatEntry.userName
            // lastMessageDate must be non-null epoch millis. Today shows hour and minute, older
            // dates show month and day.
            if (DateUtils.isToday((chatEntry.lastMessageDate!!)))
            {
                itemView.findViewById<AppCompatTextView>(R.id.txtDate).text = chatEntry.lastMessageDate?.hourMinuteFormat()
            }
            else
            {
                itemView.findViewById<AppCompatTextView>(R.id.txtDate).text = chatEntry.lastMessageDate?.monthDayFormat()
            }
            val profile = MyProfileSource.profile
            // Own messages are detected by matching the sender name against "firstName lastName".
            // Without a loaded profile there is never a prefix.
            if (profile != null && chatEntry.lastMessageName == "${profile.firstName} ${profile.lastName}" && chatEntry.lastMessage != FIRST_MESSAGE_SYSTEM)
            {
                itemView.findViewById<AppCompatTextView>(R.id.txtMessage).text = "${context.getString(R.string.you)} ${chatEntry.lastMessage}"
            }
            else
            {
                itemView.findViewById<AppCompatTextView>(R.id.txtMessage).text = chatEntry.lastMessage
            }
            // Both branches set visibility because rows are recycled.
            if (chatEntry.hasUnreadMessages)
            {
                itemView.findViewById<AppCompatImageView>(R.id.imgUnreadMessages).visibility = View.VISIBLE
            }
            else
            {
                itemView.findViewById<AppCompatImageView>(R.id.imgUnreadMessages).visibility = View.GONE
            }
            itemView.findViewById<AppCompatTextView>(R.id.txtPlaceFrom).text = chatEntry.tripInfo.departurePlace.toString()
            itemView.findViewById<AppCompatTextView>(R.id.txtPlaceTo).text = chatEntry.tripInfo.arrivalPlace.toString()
            itemView.onClick { onRowClick.invoke() }
        }
    }
}
