/*
 * Routes a Boolean answer to one of two actions, chosen by which public constructor built the
 * instance. A non-null listener sends the answer to the current relation's set_black. Otherwise,
 * only a true answer acts: it updates the hinted message's state in the repository, disables the
 * matching risk hints in the fragment's message list and refreshes the adapter.
 */
package com.cydanix.msg.msg_api.conversation

import com.module.core.common.hint.RiskHintListener
import common.core.bean.util.copy.helper.BeanCopier
import common.module.msg.data.event.RiskHintInfo
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

/**
 * The answer to a risk hint: built with the hint, a confirmation switches that hint off in the
 * message list; built with a report's listener, the answer marks the relation as blacklisted.
 */
internal class RiskHintConfirmCallback private constructor(
    private val hint: RiskHintInfo?,
    private val callback: RiskHintListener?,
    private val conversationFragment: ConversationDetailFragment,
) : (Boolean) -> Unit {

    /**
     * Leaves the listener null, so invoke takes the risk-hint path.
     */
    constructor(hint: RiskHintInfo?, conversationFragment: ConversationDetailFragment) : this(hint, null, conversationFragment)

    /**
     * A non-null listener makes invoke take the relation path.
     */
    constructor(callback: RiskHintListener, fragment: ConversationDetailFragment) : this(null, callback, fragment)

    override fun invoke(confirmed: Boolean) {
        if (callback != null) onRelationConfirmed(confirmed) else onRiskHintConfirmed(confirmed)
    }

    /**
     * Public, so it can also be called directly; the answer goes unchanged to set_black, and
     * nothing happens without a current relation.
     */
    fun onRelationConfirmed(isRemoveFriend: Boolean) {
        conversationFragment.currentRelation?.set_black(isRemoveFriend)
    }

    private fun onRiskHintConfirmed(confirmed: Boolean) {
        if (confirmed) {
            // A null hint or a null hint message id returns before the adapter is refreshed.
            val hint = hint ?: return
            val force = hint.msgId() ?: return
            // Stores the state change for this message id first; the list scan below then updates
            // the in-memory beans.
            conversationFragment.repository.updateMessageState(force)
            val hint2 = hint
            if (hint2 != null) {
                for (item in conversationFragment.msgList) {
                    // Every list item is cast to MsgBeanImpl, so any other item type throws
                    // ClassCastException.
                    val msgBean = item as MsgBeanImpl
                    // Matches on message id, so every message sharing the hint's id is updated.
                    if (msgBean.getMsgId() == hint2.msgId()) {
                        val riskHint = msgBean.getRiskHint()
                        riskHint?.enable = false
                        msgBean.setRiskHint(BeanCopier.copy(riskHint))
                    }
                }
            }
            val adapter = conversationFragment.adapter
            // Refreshes the whole list, since the matched rows are not tracked by position.
            adapter?.notifyDataSetChanged()
        }
    }
}
