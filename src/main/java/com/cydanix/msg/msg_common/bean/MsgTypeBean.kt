/*
 * Wraps a single message-type string, which is null until set.
 */
package com.cydanix.msg.msg_common.bean

import com.torrato.core.common.bean.BaseBean

class MsgTypeBean:BaseBean() {

    var msgType: String? = null

}
