/*
 * Rows count as the same item when their type and key are equal. A matched row counts as changed
 * only when its timestamp, badge text or muted flag differs, so a change to any other field does
 * not rebind the row.
 */
package com.altaza.msg.list

import androidx.recyclerview.widget.DiffUtil
import conversation.ConversationItem

internal class ConListDiffCallback : DiffUtil.ItemCallback<ConversationItem>() {
    override fun areContentsTheSame(oldItem: ConversationItem, newItem: ConversationItem): Boolean {
        return oldItem.timestamp == newItem.timestamp
                && oldItem.badgeText == newItem.badgeText
                && oldItem.muted == newItem.muted
    }

    override fun areItemsTheSame(oldItem: ConversationItem, newItem: ConversationItem): Boolean {
        return oldItem.type == newItem.type
                && oldItem.key == newItem.key
    }
}
