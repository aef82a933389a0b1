/*
 * A cancel callback that only records a tracking event through MsgSensorsUtils.
 */
package com.cydanix.msg.msg_api.conversation

import com.cydanix.msg.msg_common.utils.MsgSensorsUtils

object ReportCancelAction : () -> Unit {

    override fun invoke() {
        MsgSensorsUtils.trackEventWithProperty("确认举报用户弹窗", "取消")
    }
}
