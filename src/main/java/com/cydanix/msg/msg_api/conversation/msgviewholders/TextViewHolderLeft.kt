/*
 * Binds an incoming text message. The content is rendered as HTML through MsgTextLinkUtils, then
 * made clickable for web links and selectable. The bubble background is chosen from selfPetId. The
 * view binding is created once from itemView at construction and reused on every bind.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.databinding.MsgItemHolderTextLeftBinding
import com.cydanix.msg.msg_api.utils.MsgTextLinkUtils
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

class TextViewHolderLeft(view: View) : BaseMsgViewHolder(view) {
    private var binding: MsgItemHolderTextLeftBinding? = null
    private var rootView: View = view

    init {
        binding = MsgItemHolderTextLeftBinding.bind(itemView)
    }

    fun bindMessage(msg: MsgBeanImpl?) {
        // If msg or its text is null, the text view keeps whatever content and visibility it had
        // from an earlier bind.
        msg?.let { message ->
            message.text?.let {
                binding?.messageText?.visibility = View.VISIBLE
                MsgTextLinkUtils.setTextViewHtml(itemView?.context, binding?.messageText, it.content, false)
                binding?.messageText?.movementMethod = LinkMovementMethod.getInstance()
                binding?.messageText?.autoLinkMask = Linkify.WEB_URLS
                binding?.messageText?.linksClickable = true
                binding?.messageText?.setTextIsSelectable(true)
            }
        }
        // A non-zero selfPetId selects the pet bubble; a null msg or selfPetId 0 falls back to the
        // other-party bubble.
        val isUseApp = msg != null && msg.selfPetId != 0
        if (isUseApp) {
            binding?.messageText?.setBackgroundResource(R.drawable.msg_shape_chat_bg_pet)
        } else {
            binding?.messageText?.setBackgroundResource(com.altaza.msg.widgets.R.drawable.msg_shape_chat_bg_other)
        }
    }

    /**
     * The listener goes on the text view itself, since a selectable text view handles long presses
     * on its own.
     */
    fun setTextLongClickListener(listener: View.OnLongClickListener?) {
        binding?.messageText?.setOnLongClickListener(listener)
    }
}
