/*
 * User-side row with no content binding of its own; a bind only loads the avatar through the
 * parent.
 */
package com.cydanix.msg.pet.holder

import com.cydanix.msg.pet.databinding.HomeItemMineAvatarBinding
import com.cydanix.msg.pet.databinding.HomeItemMineRecognizingBinding
import app.pet.message.HighlightMessage

class HomeMineRecognizingViewHolder(loadingBinding: HomeItemMineRecognizingBinding) :
    HomeMineItemViewHolder<HighlightMessage>(HomeItemMineAvatarBinding.bind(loadingBinding.root))
