/*
 * Holds the ids parsed from an intimacy relation invitation message's content.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.torrato.core.common.bean.BaseBean

class MsgInviteIntimacyFriend : BaseBean() {
    var member_id:Int? = null
    var target_id: Int ?= null// 接收人
    var relation_type: Int? = null//关系类型
    var record_id:Int? = null// 申请id
}
