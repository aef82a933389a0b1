package com.cydanix.msg.msg_api.conversation

import common.core.bean.util.copy.helper.BeanCopier
import common.module.msg.data.event.RiskHintInfo
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

internal class RiskHintConfirmCallback(
    private val hint: RiskHintInfo?,
    private val conversationFragment: ConversationFragment,
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        onRiskHintConfirmed(confirmed)
    }

    private fun onRiskHintConfirmed(confirmed: Boolean) {
        if (confirmed) {
            // Nothing changes, not even the adapter, when the hint or its msgId is null.
            val hint = hint ?: return
            val force = hint.msgId() ?: return
            // The handled state is stored in the repository before the list is updated.
            conversationFragment.repository.markRiskHintHandled(force)
            val hint2 = hint
            if (hint2 != null) {
                for (item in conversationFragment.msgList) {
                    // Every item must be a MsgBeanImpl; any other type throws ClassCastException.
                    val msgBean = item as MsgBeanImpl
                    if (msgBean.getMsgId() == hint2.msgId()) {
                        val riskHint = msgBean.getRiskHint()
                        riskHint?.enable = false
                        // A copy is set back so the bean holds a new object with enable false.
                        msgBean.setRiskHint(BeanCopier.copy(riskHint))
                    }
                }
            }
            val adapter = conversationFragment.adapter
            // The whole list is redrawn, because many messages may match the id.
            adapter?.notifyDataSetChanged()
        }
    }
}
