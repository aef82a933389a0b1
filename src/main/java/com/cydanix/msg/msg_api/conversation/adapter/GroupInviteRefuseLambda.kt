/*
 * Refuse callback for a group invite card, which NewMsgAdapter passes to
 * presenter.queryConversationStatus. A false argument does nothing. True sets accept_type to "2",
 * rewrites the message content from the card, rebinds the captured holder with the adapter's
 * conversation, and sends "2" with the message id to MessageManager.updateMemberGroupCardMsgState.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import androidx.recyclerview.widget.RecyclerView

import com.cydanix.msg.msg_api.conversation.msgviewholders.MemberGroupInviteOrJoinHolderLeft
import com.cydanix.msg.msg_api.manager.MessageManager
import com.cydanix.msg.msg_common.msg.bean.GroupInviteCard
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class GroupInviteRefuseLambda(
    private val data: Ref.ObjectRef<MsgBeanImpl?>,
    private val holder: RecyclerView.ViewHolder,
    private val adapter: NewMsgAdapter
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(reject: Boolean) {
        if (!reject) {
            return
        }
        var groupInviteCardMsg: GroupInviteCard? = null
        if (data.element != null) {
            groupInviteCardMsg = data.element!!.groupInviteCardMsg
        }
        if (groupInviteCardMsg != null) {
            // The value "2" is repeated in the MessageManager call below, keeping the card and the
            // reported state in step.
            groupInviteCardMsg.accept_type = "2"
        }
        data.element?.data?.content = groupInviteCardMsg.toString()
        (holder as MemberGroupInviteOrJoinHolderLeft).bind(
            data.element, adapter.getConversation()
        )
        MessageManager.updateMemberGroupCardMsgState(
            data.element?.msgId,
            "2"
        )
    }
}
