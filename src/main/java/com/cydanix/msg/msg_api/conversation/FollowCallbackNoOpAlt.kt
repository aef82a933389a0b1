/*
 * Empty no-argument callback that FollowTypeUpdaterAlt passes to showFollow.
 */
package com.cydanix.msg.msg_api.conversation

internal object FollowCallbackNoOpAlt : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
