package com.cydanix.msg.msg_api.conversation

import com.module.core.common.stat.EventTracker

object AutoGreetingCancel : () -> Unit {
    /**
     * Only tracks the cancel event.
     */
    override fun invoke() {
        EventTracker.instance.track("auto_greeting_popup", "cancel")
    }
}
