/*
 * Holds five nullable settlement and task URL strings plus a non-nullable switch that defaults to
 * false, so the switch is never null.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class AnchorSettlementSet : BaseBean() {
    var anchor_center_url: String? = null
    var apprentice_task_url: String? = null
    var family_task_reward_url: String? = null
    var is_switch_on: Boolean = false
    var recommend_reward_url: String? = null
    var task_reward_url: String? = null
}
