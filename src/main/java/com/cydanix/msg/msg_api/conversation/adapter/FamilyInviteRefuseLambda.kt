/*
 * Refuse callback for a family invite card, which NewMsgAdapter passes to presenter.queryMsgRead
 * with the bean and holder bound at tap time. When it goes ahead, it sets the card's status and
 * rewrites the message content from the card's string form. It then rebinds the holder with the
 * adapter's conversation and hands the same status and the message id to
 * MessageManager.updateFamilyCardMsgState.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import androidx.recyclerview.widget.RecyclerView

import com.cydanix.msg.msg_api.conversation.msgviewholders.FamilyInviteJoinHolderLeft
import com.cydanix.msg.msg_api.manager.MessageManager
import com.cydanix.msg.msg_common.msg.bean.FamilyInviteCard
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class FamilyInviteRefuseLambda(
    private val data: Ref.ObjectRef<MsgBeanImpl?>,
    private val holder: RecyclerView.ViewHolder,
    private val adapter: NewMsgAdapter
) : Lambda<Unit>(2), Function2<Boolean, Int?, Unit> {
    override fun invoke(reject: Boolean, errCode: Int?) {
        // Nothing happens only when reject is false and errCode is not 5005. Traces: (true, null)
        // writes "4"; (true, 5005) and (false, 5005) write "-1".
        if (!reject && (errCode == null || errCode != 5005)) {
            return
        }
        // Error code 5005 still updates the card, marked with status "-1"
        val status = if (errCode == null || errCode != 5005) "4" else "-1"
        var familyInviteCardMsg: FamilyInviteCard? = null
        if (data.element != null) {
            familyInviteCardMsg = data.element!!.familyInviteCardMsg
        }
        if (familyInviteCardMsg != null) {
            familyInviteCardMsg.status = status
        }
        data.element?.data?.content = familyInviteCardMsg.toString()
        (holder as FamilyInviteJoinHolderLeft).bindInviteCard(
            data.element, adapter.getConversation()
        )
        // Receives the same status string that was written into the card above.
        MessageManager.updateFamilyCardMsgState(
            data.element?.msgId,
            status
        )
    }
}
