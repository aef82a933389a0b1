/*
 * Pet-side text row: after the shared avatar bind, it sets the message text and opens the report
 * menu on a long press.
 */
package com.cydanix.msg.pet.holder

import com.cydanix.msg.pet.databinding.HomeItemAiAvatarBinding
import com.cydanix.msg.pet.databinding.HomeItemAiTextBinding
import app.pet.message.TextMessage

open class HomeAiTextViewHolder(val textBinding: HomeItemAiTextBinding) :
    HomeAiItemViewHolder<TextMessage>(HomeItemAiAvatarBinding.bind(textBinding.root)) {
    override fun bindUiData(bean: TextMessage) {
        super.bindUiData(bean)
        textBinding.contentText.run {
            text = bean.content
            setOnLongClickListener {
                showMenu(it, bean)
                // Returning true consumes the long press.
                true
            }
        }
    }
}
