/*
 * A dialog result callback that acts only on confirm. It updates the event's message state in the
 * repository, turns off the risk hint on the matching item in the fragment's message list, and
 * then refreshes the adapter.
 */
package com.cydanix.msg.msg_api.conversation

import app.msg.event.MsgIdEvent
import com.torrato.base.common.utils.JsonUtil

class BlockResultAction(private val event: MsgIdEvent, private val fragment: ConversationDetailFragment) : (Boolean) -> Unit {

    override fun invoke(isConfirm: Boolean) {
        if (isConfirm) {
            fragment.repository.updateMessageState(event.msgId)
            for (item in fragment.msgList) {
                if (item.msgId == event.msgId) {
                    // The riskHint object is changed in place and then serialized back through
                    // setRiskHint.
                    item.setRiskHint(JsonUtil.toJson(item.riskHint?.apply {
                        enable = false
                    }))
                    // Only the first item with this msgId is changed.
                    break
                }
            }
            fragment.adapter?.notifyDataSetChanged()
        }
    }
}
