/*
 * Carries an error type, which defaults to SEND_MSG_ERROR_TYPE_DEFAULT (0), and an error text that
 * starts empty rather than null.
 */
package com.cydanix.msg.msg_common.bean

import com.torrato.core.common.bean.BaseBean

class SendMsgError(
    /** 0 默认 */
    var errorType: Int = 0,
    var errorText: String? = ""
) : BaseBean() {
    companion object {
        const val SEND_MSG_ERROR_TYPE_DEFAULT = 0
    }
}
