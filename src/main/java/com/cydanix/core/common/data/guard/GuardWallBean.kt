/*
 * A guard-wall entry that pairs a GuardMemberBean with status, value, a rank defaulting to -1 and
 * a top-guard flag.
 */
package com.cydanix.core.common.data.guard

import com.torrato.core.common.bean.BaseBean

class GuardWallBean : BaseBean() {
    var status: Int = 0
    var value: Long = 0
    var rank: Int = -1
    var member: GuardMemberBean? = null
    var isTopGuard: Boolean = false
}
