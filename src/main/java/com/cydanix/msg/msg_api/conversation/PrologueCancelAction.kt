/*
 * A cancel callback that only tracks auto_greeting_popup with the value cancel through
 * MsgSensorsUtils.
 */
package com.cydanix.msg.msg_api.conversation

import com.cydanix.msg.msg_common.utils.MsgSensorsUtils

object PrologueCancelAction : () -> Unit {

    override fun invoke() {
        MsgSensorsUtils.trackEventWithProperty("auto_greeting_popup", "cancel")
    }
}
