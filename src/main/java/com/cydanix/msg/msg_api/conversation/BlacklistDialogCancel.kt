/*
 * Singleton no-op callback that BlacklistDialogBuilder uses as its negative button handler.
 */
package com.cydanix.msg.msg_api.conversation

/** 黑名单确认弹窗的取消操作，无动作 */
object BlacklistDialogCancel : () -> Unit {
    override fun invoke() {
    }
}
