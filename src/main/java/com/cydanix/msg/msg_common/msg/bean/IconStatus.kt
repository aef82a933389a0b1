/*
 * Holds two small_team counters, rounds as Int and depth as nullable Int, both starting at 0.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.torrato.core.common.bean.BaseBean

class IconStatus : BaseBean() {
    var small_team_rounds: Int = 0
    var small_team_depth: Int? = 0
}
