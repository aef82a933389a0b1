/*
 * A no-argument callback singleton whose invoke body is empty.
 */
package com.cydanix.msg.msg_api.conversation

object BackCancelAction : () -> Unit {

    override fun invoke() {

    }
}
