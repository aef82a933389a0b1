/*
 * Zero-argument callback that records a cancel event for the auto greeting popup when invoked.
 */
package com.cydanix.msg.msg_api.conversation

import com.cydanix.msg.msg_common.utils.MsgSensorsUtils

object AutoGreetingCancel : () -> Unit {
    override fun invoke() {
        MsgSensorsUtils.trackEventWithProperty("auto_greeting_popup", "cancel")
    }
}
