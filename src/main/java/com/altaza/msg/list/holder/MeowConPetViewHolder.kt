package com.altaza.msg.list.holder

import com.altaza.core.uikit.holder.ItemClickListener
import com.altaza.msg.list.databinding.HolderMeowConPetBinding
import conversation.ConversationItem

/** The pet's conversation row (type 11). */
class MeowConPetViewHolder(
    binding: HolderMeowConPetBinding,
    onItemClickListener: ItemClickListener<ConversationItem>
) : MeowCoreViewHolder(binding.root, onItemClickListener)
