/*
 * Empty no-argument callback that FollowTypeUpdater passes to showFollow.
 */
package com.cydanix.msg.msg_api.conversation

internal object FollowCallbackNoOp : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        return
    }
}
