/*
 * Binds a retreat (rollback) notice row. The row always shows retreatLayout. For the user's own
 * message it also shows retreatText, and tapping that text posts the message's text content as a
 * TextEvent on EventBus. For anyone else's message it hides retreatText and fills a localized hint
 * with a nickname.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.text.TextUtils
import android.view.View
import com.torrato.language_api.R
import com.cydanix.msg.msg_api.databinding.MsgItemHolderRetreatBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import app.msg.event.TextEvent
import event2.EventBus
import locale.LocaleUtils

class RetreatViewHolder : BaseMsgViewHolder {
    var rootView: View
    var binding: MsgItemHolderRetreatBinding? = null

    constructor(view: View) : super(view) {
        rootView = view
        binding = MsgItemHolderRetreatBinding.bind(itemView)
    }


    /**
     * Posts nothing when the content is null or empty.
     */
    private fun copyRetreatContent(bean: MsgBeanImpl?, view: View?) {
        if (!TextUtils.isEmpty(bean?.text?.content)) {
            EventBus.post(TextEvent(bean?.text?.content))
        }
    }

    fun updateRetreatView(bean: MsgBeanImpl?, isMine: Boolean) {
        binding?.retreatLayout?.visibility = View.VISIBLE
        if (isMine) {
            binding?.retreatText?.visibility = View.VISIBLE
            binding?.retreatHintText?.text = LocaleUtils.getString(R.string.msg_api_you_rollback_msg)
            // The lambda captures the bean given to this bind, and the next bind replaces it.
            binding?.retreatText?.setOnClickListener {
                copyRetreatContent(bean, it)
            }
        } else {
            binding?.retreatText?.visibility = View.GONE
            val baseHint = LocaleUtils.getString(R.string.msg_api_rollback_msg)
            // Prefers otherMember's nickname and falls back to member's. For example, if
            // otherMember's nick_name is "" and member's is "Ann", the hint is formatted with
            // "Ann".
            if (TextUtils.isEmpty(bean?.otherMember?.nick_name)) {
                binding?.retreatHintText?.text = String.format(baseHint, bean?.member?.nick_name)
            } else {
                binding?.retreatHintText?.text = String.format(baseHint, bean?.otherMember?.nick_name)
            }
        }
    }
}
