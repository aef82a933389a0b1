/*
 * Confirm handler for the report dialog: it logs the choice, then reports the conversation's user
 * through the fragment's repository.
 */
package com.cydanix.msg.msg_api.conversation

import com.module.core.common.hint.RiskHintListener
import com.module.core.common.stat.EventTracker

/** 确认举报用户 */
class ReportUserConfirm(
    private val fragment: ConversationDetailFragment,
    private val callback: RiskHintListener
) : () -> Unit {
    override fun invoke() {
        EventTracker.instance.track("确认举报用户弹窗", "拉黑")
        // A missing conversation, user or id becomes an empty string, and the report is still
        // sent.
        val userId = fragment.conversation?.user?.id ?: ""
        val memberId = fragment.conversation?.user?.member_id?.toString() ?: ""
        fragment.repository.reportHarass(userId, memberId, RiskHintConfirmCallback(callback, fragment))
    }
}
