/*
 * Pairs an input-state string with the sending member's uid, and both start null.
 */
package com.cydanix.msg.msg_common.bean

import com.torrato.core.common.bean.BaseBean

/**
 * 用于传递输入状态
 */
class IMInputState : BaseBean() {
    var input_state: String? = null
    var send_member_uid: String? = null
}
