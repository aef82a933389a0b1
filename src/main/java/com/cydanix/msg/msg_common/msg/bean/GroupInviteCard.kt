/*
 * Holds a group invite's content, event type and accept type as nullable strings.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.torrato.core.common.bean.BaseBean

class GroupInviteCard : BaseBean() {
    var content: String? = null
    var event_type: String? = null
    var accept_type: String? = null
}
