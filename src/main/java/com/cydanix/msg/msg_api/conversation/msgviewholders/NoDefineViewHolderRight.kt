/*
 * Fallback display for unknown message types on the right side. It shows the text content, or the
 * localized "type not supported" string when StringUtils.isNullLiteral flags the content. A
 * long-click listener can be attached to the message text.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import com.torrato.language_api.R
import com.cydanix.msg.msg_api.databinding.MsgItemHolderTextLeftBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import locale.LocaleUtils
import text.utils.StringUtils

/**
 * 未定义消息，都采用这个。
 */
class NoDefineViewHolderRight (view: View): BaseMsgViewHolder(view) {
    private val binding: MsgItemHolderTextLeftBinding? = MsgItemHolderTextLeftBinding.bind(itemView)
    private var rootView = view

    fun bind(msgBean: MsgBeanImpl?) {
         binding?.run {
             messageText.visibility = View.VISIBLE
             // A null message or text makes the condition rely on isNullLiteral's handling of
             // null. The fallback string covers that case.
             messageText.text = if(!StringUtils.isNullLiteral(msgBean?.text?.content)) msgBean?.text?.content else {
                 LocaleUtils.getString(R.string.msg_api_msg_type_not_support)
             }
         }
    }

    fun setLongClickListener(onLongClickListener: View.OnLongClickListener){
        binding?.messageText?.setOnLongClickListener(onLongClickListener)
    }
}
