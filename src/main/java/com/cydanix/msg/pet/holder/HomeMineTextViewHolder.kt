/*
 * User-side text row that loads the avatar through the parent bind and then shows the content,
 * with no long-press menu.
 */
package com.cydanix.msg.pet.holder

import com.cydanix.msg.pet.databinding.HomeItemMineAvatarBinding
import com.cydanix.msg.pet.databinding.HomeItemMineTextBinding
import app.pet.message.TextMessage

open class HomeMineTextViewHolder(val textBinding: HomeItemMineTextBinding) :
    HomeMineItemViewHolder<TextMessage>(HomeItemMineAvatarBinding.bind(textBinding.root)) {
    override fun bindUiData(bean: TextMessage) {
        super.bindUiData(bean)
        textBinding.messageContent.text = bean.content
    }
}
