/*
 * Shows a footprint hint whose text the message's footprint data builds from the passed member,
 * then updates the time label.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import com.torrato.base.common.utils.DateUtils
import com.cydanix.core.common.data.member.Member
import com.cydanix.msg.msg_api.databinding.MsgItemHolderHintBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import text.utils.StringUtils

class HintFootPrintViewHolder(view: View) : BaseMsgViewHolder(view) {
    var rootView: View = view
    var binding: MsgItemHolderHintBinding? = null

    init {
        binding = MsgItemHolderHintBinding.bind(itemView)
    }

    fun bind(members: Member?, impl: MsgBeanImpl?, position: Int, showTime: Boolean) {
        // A null message or footprint falls back to an empty string; the area is hidden when
        // StringUtils.isNullLiteral returns true for the content, while the text is still
        // assigned.
        val content = impl?.hintFootPrint?.getHintFootPrintContent(members) ?: ""
        binding?.msgItemHintArea?.visibility = if (StringUtils.isNullLiteral(content)) View.GONE else View.VISIBLE
        binding?.msgItemHint?.text = content
        updateTime(showTime, impl, position)
    }

    fun updateTime(showTime: Boolean, impl: MsgBeanImpl?, position: Int) {
        // The label is hidden and the method returns when showTime is false or there is no
        // message; otherwise the createdAt time is formatted through DateUtils.formatDateParts.
        if (!showTime || impl == null) {
            binding?.msgItemTime?.visibility = View.GONE
            return
        }
        if (showTime) {
            binding?.msgItemTime?.visibility = View.VISIBLE
            val time = impl.createdAt.time
            binding?.msgItemTime?.text = DateUtils.formatDateParts(time, 5, 1)
        } else {
            binding?.msgItemTime?.visibility = View.GONE
        }
    }
}
