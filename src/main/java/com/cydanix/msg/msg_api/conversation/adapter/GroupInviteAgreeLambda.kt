/*
 * Agree callback for a group invite card, which NewMsgAdapter passes to
 * presenter.queryConversationStatus. A false argument does nothing. True sets the card's
 * accept_type to "1", writes the card's string form into the message content, rebinds the captured
 * holder with the adapter's conversation, and sends "1" with the message id to
 * MessageManager.updateMemberGroupCardMsgState.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import androidx.recyclerview.widget.RecyclerView

import com.cydanix.msg.msg_api.conversation.msgviewholders.MemberGroupInviteOrJoinHolderLeft
import com.cydanix.msg.msg_api.manager.MessageManager
import com.cydanix.msg.msg_common.msg.bean.GroupInviteCard
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class GroupInviteAgreeLambda(
    private val data: Ref.ObjectRef<MsgBeanImpl?>,
    private val holder: RecyclerView.ViewHolder,
    private val adapter: NewMsgAdapter
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    public override fun invoke(accept: Boolean) {
        if (!accept) {
            return
        }
        var groupInviteCardMsg: GroupInviteCard? = null
        if (data.element != null) {
            groupInviteCardMsg = data.element!!.groupInviteCardMsg
        }
        if (groupInviteCardMsg != null) {
            // The value "1" is repeated in the MessageManager call below, so the shown card and
            // the reported state match.
            groupInviteCardMsg.accept_type = "1"
        }
        data.element?.data?.content = groupInviteCardMsg.toString()
        (holder as MemberGroupInviteOrJoinHolderLeft).bind(
            data.element, adapter.getConversation()
        )
        MessageManager.updateMemberGroupCardMsgState(
            data.element?.msgId,
            "1"
        )
    }
}
