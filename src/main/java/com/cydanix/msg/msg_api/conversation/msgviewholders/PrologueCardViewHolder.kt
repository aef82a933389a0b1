/*
 * Hands the message's prologue card, which may be null, to MsgPrologueCardView, which does all of
 * the rendering. Click handling is forwarded to the same view and can be set independently of
 * bind.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import com.cydanix.msg.msg_api.databinding.MsgItemHolderPrologueCardBinding
import com.cydanix.msg.msg_api.view.MsgPrologueCardView

import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

class PrologueCardViewHolder (view: View) : BaseMsgViewHolder(view) {
    private val binding: MsgItemHolderPrologueCardBinding? = MsgItemHolderPrologueCardBinding.bind(itemView)
    private val rootView = view

    fun bind(
        msgBean: MsgBeanImpl?
    ) {
        var prologueCard = msgBean?.prologueCard
        binding?.prologueCardView?.setPrologueCard(prologueCard)

    }

    /**
     * Module-internal, so only this module can attach the card's click handler.
     */
    internal fun setClickViewListener(listener: MsgPrologueCardView.OnPrologueCardClickListener) {
        binding?.prologueCardView?.setOnClickViewListener(listener)
    }

}
