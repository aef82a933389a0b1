/*
 * An empty callback for the block dialog's cancel button; invoking it has no effect.
 */
package com.cydanix.msg.msg_api.conversation

/**
 * 拉黑取消回调的空实现 Lambda。
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
