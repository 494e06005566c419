package com.torvarex.omivoyage.chat.ui.adapter

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.torvarex.entities.base.DateGrouper
import com.torvarex.entities.base.DateGroupable
import com.torvarex.entities.chat.ChatMessage
import com.torvarex.omivoyage.R
import com.torvarex.omivoyage.base.adapter.RecyclerViewAdapter
import com.torvarex.omivoyage.utils.messageDate
import com.torvarex.omivoyage.utils.messageTime

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Only messages whose senderId equals myId are laid out as mine. It defaults to 0 until set.
 */
class ChatMessagesAdapter(context: Context, items: List<ChatMessage>, var myId: Long = 0) : RecyclerViewAdapter<ChatMessage, ChatMessagesAdapter.ViewHolder>(context, items)
{


    override fun onBindViewHolder(holder: ViewHolder?, position: Int)
    {
        val item = getItem(position)
        holder?.bind(item)

        // For the last position this index is past the end. The grouper below is only called when
        // a following row exists.
        val itemAfter = getItem(position + 1)
        when
        {
            // Runs before isEndOfGroup is read below.
            position != itemCount - 1 -> DateGrouper().setGroupBorder(item as DateGroupable?, itemAfter as DateGroupable?)
        }

        val itemView = holder?.itemView!!
        when
        {
            item?.isEndOfGroup!! ->
            {
                // The header shows the date of the following message, not this one.
                itemView.findViewById<AppCompatTextView>(R.id.txtMessageDate).text = itemAfter?.createdAt?.messageDate()
                itemView.findViewById<AppCompatTextView>(R.id.txtMessageDate).visibility = View.VISIBLE
            }
            else -> itemView.findViewById<AppCompatTextView>(R.id.txtMessageDate).visibility = View.GONE
        }
        itemView.findViewById<AppCompatTextView>(R.id.txtTime).text = item.createdAt?.messageTime()


        when
        {
            // Runs last, so a system message always shows its own date and overrides the header
            // set above.
            item.isSystemMessage ->
            {
                itemView.findViewById<AppCompatTextView>(R.id.txtMessageDate).visibility = View.VISIBLE
                itemView.findViewById<AppCompatTextView>(R.id.txtMessageDate).text = item.createdAt?.messageDate()
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder
    {
        var view: View? = null
        when
        {
            viewType == MessageType.MINE.value -> view = LayoutInflater.from(context).inflate(R.layout.row_mine_chat_message, parent, false)
            viewType == MessageType.NOT_MINE.value -> view = LayoutInflater.from(context).inflate(R.layout.row_chat_message, parent, false)
            viewType == MessageType.SYSTEM.value -> view = LayoutInflater.from(context).inflate(R.layout.row_system_chat_message, parent, false)
        }
        // A view type outside MessageType leaves view null and throws here.
        return ViewHolder(view!!, viewType)
    }

    override fun getItemViewType(position: Int): Int
    {
        val item = getItem(position)
        // Checked before senderId, so a system message is never treated as mine.
        if (item?.isSystemMessage!!)
        {
            return MessageType.SYSTEM.value
        }
        return if (item.senderId == myId) MessageType.MINE.value else MessageType.NOT_MINE.value
    }

    inner class ViewHolder(itemView: View, private val viewType: Int) : RecyclerView.ViewHolder(itemView)
    {

        fun bind(chatMessage: ChatMessage?)
        {
            itemView.findViewById<AppCompatTextView>(R.id.txtMessage).text = chatMessage?.message
            // Only other people's messages show an avatar. The view type is fixed for the holder's
            // lifetime.
            if (viewType == MessageType.NOT_MINE.value)
            {
                if (!chatMessage?.senderPicture.isNullOrEmpty())
                {
                    Glide.with(itemView.context).load(chatMessage?.senderPicture).apply(RequestOptions().error(R.drawable.ic_person).placeholder(R.drawable.ic_person).fitCenter()).into(itemView.findViewById<CircleImageView>(R.id.imgAvatarMessage))
                }
                else
                {
                    // A sender without a picture gets the placeholder, not the recycled row's avatar.
                    Glide.with(itemView.context).clear(itemView.findViewById<CircleImageView>(R.id.imgAvatarMessage))
                    itemView.findViewById<CircleImageView>(R.id.imgAvatarMessage).setImageResource(R.drawable.ic_person)
                }
            }

        }

    }

    enum class MessageType(val value: Int)
    {
        /**
         * These values are the RecyclerView view types and must stay distinct.
         */
        MINE(0), NOT_MINE(1), SYSTEM(2)
    }


}
