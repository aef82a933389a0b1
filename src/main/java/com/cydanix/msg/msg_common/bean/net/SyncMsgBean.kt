/*
 * Holds one batch of synced messages, the id of the last one, and a nullable is_over flag.
 */
package com.cydanix.msg.msg_common.bean.net

import com.torrato.core.common.bean.BaseBean
import com.cydanix.msg.msg_common.msg.bean.MsgBean

class SyncMsgBean : BaseBean() {
    var last_msg_id: String? = null
    var is_over: Boolean? = false
    var msg_list: List<MsgBean>? = null
}
