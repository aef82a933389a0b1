/*
 * Extends the conversation list adapter to show game-news rows. onCreateViewHolder picks a layout
 * from the item's view type. onBindViewHolder then dispatches on the holder's class and hands each
 * holder the item at that position.
 */
package com.altaza.msg.list.game

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.altaza.core.uikit.holder.ItemClickListener
import com.altaza.core.uikit.holder.MeowStatusViewHolder
import com.altaza.msg.list.ConListAdapter
import com.altaza.msg.list.databinding.HolderMeowGameNewsBinding
import com.altaza.msg.list.databinding.HolderMeowGameNewsDessertBinding
import com.torrato.core.uikit.databinding.MeowViewEmptyDataBinding
import conversation.ConversationItem
import conversation.StatusConversationItem

open class GameNewsListAdapter(private val inflater: LayoutInflater, private val onItemClickListener: ItemClickListener<ConversationItem>) : ConListAdapter(inflater, onItemClickListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // NORMAL and DESSERT pick their own layouts. Any unrecognised type falls back to the
        // normal game-news holder rather than failing.
        return when (viewType) {
            GameNewsItem.NORMAL -> MeowGameNewsViewHolder(HolderMeowGameNewsBinding.inflate(inflater, parent, false), onItemClickListener)
            GameNewsItem.DESSERT -> MeowGameNewsDessertViewHolder(HolderMeowGameNewsDessertBinding.inflate(inflater, parent, false), onItemClickListener)
            // status rows share the empty-data layout
            1, 2 -> MeowStatusViewHolder<Any>(MeowViewEmptyDataBinding.inflate(inflater, parent, false))
            else -> MeowGameNewsViewHolder(HolderMeowGameNewsBinding.inflate(inflater, parent, false), onItemClickListener)
        }

    }


    /**
     * Both news holders extend MeowGameCoreViewHolder, so one branch binds either. The casts
     * assume the row at this position matches its holder's view type; a holder matching neither
     * branch is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MeowStatusViewHolder<*> -> {
                val statusItem = currentList[position] as StatusConversationItem
                holder.bindHint(statusItem.statusBean)
            }

            is MeowGameCoreViewHolder -> {
                val gameNewsItem = currentList[position] as GameNewsItem
                holder.bindItem(gameNewsItem)
            }
        }
    }
}
