/*
 * Shows an incoming group invite or join card and lets the user answer it. The title is the card's
 * own content when it has any, or else a localized template filled with the conversation user's
 * nickname. The card's accept_type decides whether the agree and refuse buttons appear or a single
 * agreed or refused label. Taps go to InviteActionListener with the card's event_type and the
 * conversation user's id. A lock value of 2 shows the failure icon.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.language_api.R
import com.cydanix.msg.msg_api.databinding.MsgItemHolderInviteOrJoinGroupLeftBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import locale.LocaleUtils

class MemberGroupInviteOrJoinHolderLeft (view: View): BaseMsgViewHolder(view) {

    /**
     * Receives both button taps. Each argument may be null when the card or the user info is
     * missing.
     */
    interface InviteActionListener{
        fun onRefuseClick(type: String?, uuid: String?)
        fun onAgreeClick(type: String?, uuid: String?)
    }

    private val binding: MsgItemHolderInviteOrJoinGroupLeftBinding? = MsgItemHolderInviteOrJoinGroupLeftBinding.bind(itemView)
    private var rootView = view

    /**
     * Read when a tap happens, not during bind, so it may be set before or after bind, as long as
     * it is set before the tap.
     */
    var listener: InviteActionListener? = null

    fun bind(msgBean: MsgBeanImpl?, userInfo: ConversationBean?) {
        val selfInfo = userInfo?.user
        val inviteCardMsg = msgBean?.groupInviteCardMsg
        // Only event_type "join" picks the first template. Any other value, or a null card, falls
        // to the second. In both branches the card's content wins, and the template is used only
        // when content is null.
        if(inviteCardMsg?.event_type == "join"){//帮人申请入驻被邀请
            val requestStr = LocaleUtils.getString(R.string.msg_api_someone_invite_join_family)
            binding?.groupTitleText?.text = inviteCardMsg?.content ?: String.format(requestStr, selfInfo?.nick_name)
        }else{//被人邀请入驻
            val requestStr = LocaleUtils.getString(R.string.msg_api_someone_invite_you_join_family)
            binding?.groupTitleText?.text = inviteCardMsg?.content ?: String.format(requestStr, selfInfo?.nick_name)
        }

        // Starts from the two-button state on every bind, because holders are recycled. Without
        // this, a recycled card that was marked agreed would keep its label. accept_type "1" or
        // "2" swaps the buttons for the label, and any other value keeps the buttons.
        binding?.btnDoubleLayout?.visibility = View.VISIBLE
        binding?.btnSingleLayout?.visibility = View.GONE
        if(inviteCardMsg?.accept_type == "1"){//已同意
            binding?.btnDoubleLayout?.visibility = View.GONE
            binding?.btnSingleLayout?.visibility = View.VISIBLE
            binding?.agreedOrRefusedText?.text = LocaleUtils.getString(R.string.msg_api_has_agree)
        }else if(inviteCardMsg?.accept_type == "2"){//已拒绝
            binding?.btnDoubleLayout?.visibility = View.GONE
            binding?.btnSingleLayout?.visibility = View.VISIBLE
            binding?.agreedOrRefusedText?.text = LocaleUtils.getString(R.string.msg_api_has_refuse)
        }

        // Listeners are replaced on each bind so that a recycled holder reports the current card's
        // values. NoDoubleClickListener filters out repeated taps.
        binding?.agreeText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onAgreeClick(inviteCardMsg?.event_type, selfInfo?.id)
            }
        })

        binding?.refuseText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onRefuseClick(inviteCardMsg?.event_type, selfInfo?.id)
            }
        })

        updateLockIcon(msgBean)
    }

    /**
     * Recomputed on every bind, so a holder reused for another message loses a stale icon.
     */
    private fun updateLockIcon(msgBean: MsgBeanImpl?){
        val show = msgBean != null && msgBean.lock == 2

        binding?.run {
            sendFailIcon.visibility = if(show) View.VISIBLE else View.GONE
        }
    }

}
