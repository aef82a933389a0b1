/*
 * Empty no-argument callback that FollowStateUpdater passes to showFollow.
 */
package com.cydanix.msg.msg_api.conversation

internal object FollowShowNoOpCallback : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
