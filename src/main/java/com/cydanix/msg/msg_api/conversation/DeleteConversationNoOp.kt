/*
 * A no-argument callback that does nothing when invoked.
 */
package com.cydanix.msg.msg_api.conversation

internal object DeleteConversationNoOp : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
