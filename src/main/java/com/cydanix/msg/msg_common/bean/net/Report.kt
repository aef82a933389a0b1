/*
 * Request body for reporting a member, with a reason and type.
 */
package com.cydanix.msg.msg_common.bean.net

import com.torrato.core.common.bean.BaseBean

class Report : BaseBean() {
    var reported_member_id:String? = null
    var reason:String? = null
    var report_type:Int = 0 //举报类型（举报单人传0，举报多人传1）
}
