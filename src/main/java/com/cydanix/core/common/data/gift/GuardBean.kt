/*
 * One guard entry for a member, with status, value, a show flag and a rank that starts at -1.
 */
package com.cydanix.core.common.data.gift

import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.member.Member

class GuardBean : BaseBean() {
    var status: Int = 0
    var value: Long = 0
    var rank: Int = -1
    var member: Member? = null
    var is_show: Boolean = false
}
