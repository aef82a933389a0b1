/*
 * State of a golden-pig event: id, level, coins put in, piglet count, next-level bounds and
 * deadline. Its numeric fields are nullable but default to 0.
 */
package com.cydanix.core.common.data.gift

import com.torrato.core.common.bean.BaseBean

class PublicLiveHitGoldPigInfo : BaseBean() {
    var unique_id: String? = null //唯一ID，需传回给点击处。
    var level: Int? = 0//当前金猪等级最多六级
    var gold_cost: Int? = 0//当前金猪的投金币数
    var piglet: Int? = 0//猪崽数
    var next_min_value: Int? = 0//下等级最少金额数
    var next_max_value: Int? = 0//下等级最多金额数
    var deadline_timestamp: Long? = 0//过期时间戳
}
