/*
 * Wraps one conversation list row and binds its generated view binding once, when the holder is
 * created, so the adapter can reuse it.
 */
package com.cydanix.msg.msg_api.conversation.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.msg.msg_api.databinding.MsgViewItemConversationListBinding

class ConversationListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val binding: MsgViewItemConversationListBinding =  MsgViewItemConversationListBinding.bind(itemView)
}
