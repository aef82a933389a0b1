/*
 * Singleton callback that logs the cancel choice of the report confirmation dialog.
 */
package com.cydanix.msg.msg_api.conversation

import com.module.core.common.stat.EventTracker

/** 取消举报用户 */
object ReportUserCancel : () -> Unit {
    override fun invoke() {
        EventTracker.instance.track("确认举报用户弹窗", "取消")
    }
}
