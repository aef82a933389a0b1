/*
 * Shows the local user's own group invite or join card. The title is the card content, or a
 * template chosen by event_type as on the left side. There are no action buttons or listener here,
 * only the title and the lock-driven failure icon.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import com.torrato.language_api.R
import com.cydanix.msg.msg_api.databinding.MsgItemHolderInviteOrJoinGroupRightBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import locale.LocaleUtils
import app.session.SessionManager

class MemberGroupInviteOrJoinHolderRight (view: View): BaseMsgViewHolder(view) {
    private val binding: MsgItemHolderInviteOrJoinGroupRightBinding? = MsgItemHolderInviteOrJoinGroupRightBinding.bind(itemView)
    private var rootView = view

    fun bind(msgBean: MsgBeanImpl?, userInfo: ConversationBean?) {
        // The nickname comes from the session's current member, not from userInfo, so the template
        // always names the logged-in member.
        val selfInfo =  SessionManager.getInstance().getCurrentMember()
        val inviteCardMsg = msgBean?.groupInviteCardMsg
        if(inviteCardMsg?.event_type == "join"){//帮人申请入驻被邀请
            val requestStr = LocaleUtils.getString(R.string.msg_api_someone_invite_join_family)
            binding?.groupTitleText?.text = inviteCardMsg?.content ?: String.format(requestStr, selfInfo?.nickname)
        }else{//被人邀请入驻
            val requestStr = LocaleUtils.getString(R.string.msg_api_someone_invite_you_join_family)
            binding?.groupTitleText?.text = inviteCardMsg?.content ?: String.format(requestStr, selfInfo?.nickname)
        }

        // The icon is shown only when the message is non-null and its lock equals 2, and it is
        // hidden otherwise.
        updateLockIcon(msgBean)
    }

    private fun updateLockIcon(msgBean: MsgBeanImpl?){
        val show = msgBean != null && msgBean.lock == 2

        binding?.run {
            sendFailIcon.visibility = if(show) View.VISIBLE else View.GONE
        }
    }

}
