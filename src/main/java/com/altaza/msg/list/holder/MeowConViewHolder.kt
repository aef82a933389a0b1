package com.altaza.msg.list.holder

import com.altaza.core.uikit.holder.ItemClickListener
import com.altaza.msg.list.databinding.HolderMeowConBinding
import conversation.ConversationItem

/** A member's conversation row. */
class MeowConViewHolder(
    binding: HolderMeowConBinding,
    onItemClickListener: ItemClickListener<ConversationItem>
) : MeowCoreViewHolder(binding.root, onItemClickListener)
