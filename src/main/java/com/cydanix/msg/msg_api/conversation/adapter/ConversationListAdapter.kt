/*
 * Adapter positions count the optional notify row first: while it is shown, position p holds
 * conversations[p - 1], otherwise conversations[p]. getConversation, removeConversation and
 * positionById all work in conversation indexes, which indexPositions rebuilds after each change
 * so that an id maps to its current index. Every change redraws the whole list with
 * notifyDataSetChanged.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image.GlideImageLoader
import app.router.Router
import app.storage.StorageManager2
import chat.callback.ConversationLongClickListener
import com.cydanix.msg.msg_api.conversation.presenter.ConversationListPresenter
import com.cydanix.msg.msg_api.conversation.viewholder.ConversationListViewHolder
import com.cydanix.msg.msg_api.conversation.viewholder.NotifyViewHolder
import com.cydanix.msg.msg_api.databinding.MsgViewItemNotifySwitchBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.torrato.core.notification.NotificationModule

/**
 * The message tab's conversation rows (avatar, name, preview, time, unread badge), with an
 * optional "turn on notifications" row above them. A row opens `/msg/conversation_detail` with the
 * other member as target; a long press goes to the listener.
 */
open class ConversationListAdapter(
    private val context: Context?,
    private val presenter: ConversationListPresenter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val conversations = ArrayList<ConversationBean>()
    /**
     * Maps a conversation id to its index in conversations, not to its adapter position; rebuilt
     * on every replace or removal.
     */
    private val positionById = HashMap<String, Int>()
    private var listener: ConversationLongClickListener? = null
    private var showNotifyGuide = false

    /**
     * 1 while the notification guide row is shown, else 0; this is the offset between adapter
     * positions and conversation indexes.
     */
    private val headerCount: Int
        get() = if (showNotifyGuide) 1 else 0

    fun setConversationListener(listener: ConversationLongClickListener) {
        this.listener = listener
    }

    fun getConversationViewType(): Int = TYPE_CONVERSATION

    fun setShowNotifyGuide(show: Boolean) {
        // An unchanged flag skips the full redraw.
        if (showNotifyGuide == show) return
        showNotifyGuide = show
        notifyDataSetChanged()
    }

    fun updateConversations(list: List<ConversationBean>) {
        conversations.clear()
        conversations.addAll(list)
        indexPositions()
        notifyDataSetChanged()
    }

    /** [position] is an index in the conversations, as [getConversation] takes it. */
    fun getConversation(position: Int): ConversationBean? = conversations.getOrNull(position)

    fun getPositionById(): Map<String, Int> = positionById

    fun removeConversation(position: Int) {
        // An index outside the list, such as -1, is ignored.
        if (position !in conversations.indices) return
        conversations.removeAt(position)
        indexPositions()
        notifyDataSetChanged()
    }

    fun removeConversationById(id: String) {
        // An unknown id removes nothing.
        positionById[id]?.let { removeConversation(it) }
    }

    private fun indexPositions() {
        positionById.clear()
        // If two conversations share an id, the later index wins.
        conversations.forEachIndexed { index, bean -> positionById[bean.id] = index }
    }

    override fun getItemCount(): Int = conversations.size + headerCount

    override fun getItemViewType(position: Int): Int =
        if (position < headerCount) TYPE_NOTIFY else TYPE_CONVERSATION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Falls back to the parent's context when none was given.
        val inflater = LayoutInflater.from(context ?: parent.context)
        return if (viewType == TYPE_NOTIFY) {
            NotifyViewHolder(MsgViewItemNotifySwitchBinding.inflate(inflater, parent, false))
        } else {
            ConversationListViewHolder(
                inflater.inflate(com.cydanix.msg.msg_api.R.layout.msg_view_item_conversation_list, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NotifyViewHolder -> {
                holder.binding.openText.setOnClickListener {
                    NotificationModule.openNotificationSettings(it.context)
                }
                holder.binding.closeImage.setOnClickListener {
                    // Stores the close time in notClearCache under show_open_notify_guide, then
                    // hides the row.
                    StorageManager2.notClearCache.putLong("show_open_notify_guide", System.currentTimeMillis())
                    setShowNotifyGuide(false)
                }
            }
            is ConversationListViewHolder -> bindConversation(holder, position - headerCount)
        }
    }

    private fun bindConversation(holder: ConversationListViewHolder, index: Int) {
        val bean = conversations[index]
        val binding = holder.binding
        // A user without nick_name shows the raw user_id.
        binding.nameText.text = bean.user?.nick_name ?: bean.user_id
        binding.contentText.text = bean.msg_preview ?: ""
        binding.timeText.text = bean.getLastTime()
        binding.unreadText.visibility = if (bean.unreadCount > 0) View.VISIBLE else View.GONE
        // E.g. 120 unread shows "99+", 7 shows "7", and 0 hides the badge.
        binding.unreadText.text = if (bean.unreadCount > 99) "99+" else bean.unreadCount.toString()
        GlideImageLoader.loadUrlWithOptions(binding.avatarImage, bean.user?.avatar_url, circle = true)
        holder.itemView.setOnClickListener {
            // Only an unread row asks the presenter to zero its count, then redraws that row at
            // its adapter position, header included.
            if (bean.unreadCount > 0) {
                presenter.setUnreadCount(bean.id, 0)
                notifyItemChanged(holder.bindingAdapterPosition)
            }
            // The target is the conversation's user_id.
            Router.build("/msg/conversation_detail").addParameterWithType("target_id", bean.user_id).go()
        }
        // Turns the adapter position back into a conversation index, e.g. position 2 with the
        // guide shown is conversations[1]; returning true consumes the press.
        holder.itemView.setOnLongClickListener { view ->
            listener?.onConversationListLongClick(holder.bindingAdapterPosition - headerCount, view)
            true
        }
    }

    companion object {
        const val TYPE_NOTIFY = 1
        const val TYPE_CONVERSATION = 2
    }
}
