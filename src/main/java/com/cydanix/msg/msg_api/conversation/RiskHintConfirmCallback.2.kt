package com.cydanix.msg.msg_api.conversation

import com.module.core.common.hint.RiskHintListener

class RiskHintConfirmCallback(
    private val callback: RiskHintListener,
    private val fragment: ConversationFragment
) : (Boolean) -> Unit {
    /**
     * Any true result marks the relation as blacklisted.
     */
    override fun invoke(p1: Boolean) {
        onRiskHintConfirmed(p1)
    }

    fun onRiskHintConfirmed(isRemoveFriend: Boolean) {
        // No-op when the fragment has no current relation.
        fragment.currentRelation?.is_black = isRemoveFriend
    }
}
