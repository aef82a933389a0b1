/*
 * Subclasses pass their own binding's root, and the core views are bound from that same root, so
 * each row layout must hold the HolderViewConCore views. bind2 fills them from a ConversationItem
 * and sets the tap listener; setOnlineVisible is called on its own for the online dot.
 */
package com.altaza.msg.list.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.GlideImageLoader
import com.altaza.core.uikit.holder.ItemClickListener
import com.altaza.msg.list.databinding.HolderViewConCoreBinding
import com.torrato.core.common.listeners.NoDoubleClickListener
import conversation.ConversationItem

/**
 * Base holder of the meow conversation rows: the core views (avatar, name, preview, time, unread
 * badge, online badge) bound onto the row's root; a tap reports the bound item.
 */
open class MeowCoreViewHolder(
    root: View,
    private val onItemClickListener: ItemClickListener<ConversationItem>
) : RecyclerView.ViewHolder(root) {

    private val coreBinding = HolderViewConCoreBinding.bind(root)

    fun getCoreBinding(): HolderViewConCoreBinding = coreBinding

    open fun bind2(item: ConversationItem) {
        GlideImageLoader.loadUrlWithOptions(coreBinding.ivAvatar, item.member?.avatar_url, circle = true)
        coreBinding.tvNickname.text = item.member?.nickname
        coreBinding.tvContent.text = item.displayText
        coreBinding.tvTime.text = item.subtitle
        coreBinding.tvUnread.text = item.badgeText
        // A null badgeText hides the badge; any other text, even an empty one, shows it.
        coreBinding.tvUnread.visibility = if (item.badgeText == null) View.GONE else View.VISIBLE
        // Replaced on every bind, so a tap reports the item last bound, with the position read at
        // tap time.
        itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                onItemClickListener.onItemClick(bindingAdapterPosition, item)
            }
        })
    }

    open fun setOnlineVisible(online: Boolean) {
        coreBinding.vOnlineState.visibility = if (online) View.VISIBLE else View.GONE
    }
}
