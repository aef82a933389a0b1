/*
 * A confirm callback that records a tracking event and then calls reportHarass with the
 * conversation user's id and member_id, passing a BlockResultAction for the same event to handle
 * the outcome.
 */
package com.cydanix.msg.msg_api.conversation

import app.msg.event.MsgIdEvent
import com.cydanix.msg.msg_common.utils.MsgSensorsUtils

class ReportConfirmAction(private val fragment: ConversationDetailFragment, private val event: MsgIdEvent) : () -> Unit {

    override fun invoke() {
        MsgSensorsUtils.trackEventWithProperty("确认举报用户弹窗", "拉黑")
        // A missing user gives empty strings, and the call is still made.
        fragment.repository.reportHarass(fragment.conversation?.user?.id ?: "", fragment.conversation?.user?.member_id?.toString() ?: ""
                , BlockResultAction(event, fragment))
    }
}
