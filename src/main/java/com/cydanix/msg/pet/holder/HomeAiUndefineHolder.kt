/*
 * Text row variant that binds like its parent, then swaps in its own long-press handler after the
 * parent has set one.
 */
package com.cydanix.msg.pet.holder

import com.cydanix.msg.pet.databinding.HomeItemAiTextBinding
import app.pet.message.TextMessage

class HomeAiUndefineHolder(textBinding: HomeItemAiTextBinding) :
    HomeAiTextViewHolder(textBinding) {
    private val textBinding2 = textBinding
    override fun bindUiData(bean: TextMessage) {
        super.bindUiData(bean)
        // Undefined messages get no report menu on long press
        textBinding2.contentText.setOnLongClickListener {
            // Returning false leaves the long press unconsumed.
            false
        }
    }
}
