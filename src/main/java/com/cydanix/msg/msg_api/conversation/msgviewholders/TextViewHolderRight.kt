/*
 * Binds an outgoing text message. Text rendering and bubble choice work as for incoming text, but
 * with the "mine" background. bindMessage then calls updateLockState, which shows a send-failure
 * icon. updateLockState can also be called on its own to refresh just that icon, without
 * re-rendering the text.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.databinding.MsgItemHolderTextRightBinding
import com.cydanix.msg.msg_api.utils.MsgTextLinkUtils
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

class TextViewHolderRight(view: View) : BaseMsgViewHolder(view) {
    private var binding: MsgItemHolderTextRightBinding? = null
    private var rootView: View = view

    init {
        binding = MsgItemHolderTextRightBinding.bind(itemView)
    }

    fun bindMessage(msg: MsgBeanImpl?) {
        // With a null msg or null text, the text view's content is left unchanged from the
        // previous bind.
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
        // A non-zero selfPetId selects the pet bubble; otherwise the own-message bubble is used.
        val isUseApp = msg != null && msg.selfPetId != 0
        if (isUseApp) {
            binding?.messageText?.setBackgroundResource(R.drawable.msg_shape_chat_bg_pet)
        } else {
            binding?.messageText?.setBackgroundResource(com.altaza.msg.widgets.R.drawable.msg_shape_chat_bg_mine)
        }
        updateLockState(msg)
    }

    /**
     * Attached to the text view rather than the whole item view.
     */
    fun setTextLongClickListener(listener: View.OnLongClickListener?) {
        binding?.messageText?.setOnLongClickListener(listener)
    }

    fun updateLockState(msg: MsgBeanImpl?) {
        // Only a lock value of exactly 2 counts as failed; a null lock or any other value hides
        // the icon.
        val isFail = msg != null && msg.lock != null && msg.lock == 2
        if (isFail) {
            binding?.sendFailIcon?.visibility = View.VISIBLE
        } else {
            binding?.sendFailIcon?.visibility = View.GONE
        }
    }
}
