/*
 * Carries read-status data about a chat target: identity, avatar visibility, VIP and online flags,
 * plus last read and active times.
 */
package com.cydanix.msg.msg_common.bean.net

import com.torrato.core.common.bean.BaseBean

class ReadMsgBean : BaseBean() {
    var rank =1
    var target_avatar_url: String? = null
    var target_id:String? = null
    var target_nickname: String? = null
    var avatar_open: Boolean? = null
    var is_vip: Boolean = false
    var online: Int = 0  //VIP用户被查看语聊时，该值有效，取值0离线,1在线或者立即在线
    var target_read_at: String? = null
    var target_active_at:Long? = null
}
