/*
 * Wraps a notify-switch item binding as a RecyclerView row, with the binding's root as the item
 * view.
 */
package com.cydanix.msg.msg_api.conversation.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.cydanix.msg.msg_api.databinding.MsgViewItemNotifySwitchBinding

class NotifyViewHolder (
    val binding: MsgViewItemNotifySwitchBinding
) : RecyclerView.ViewHolder(binding.root) {
}
