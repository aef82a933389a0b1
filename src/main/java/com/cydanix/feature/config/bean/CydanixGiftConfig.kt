/*
 * Gift settings: a per-resource download timeout defaulting to 0, effect priority rules, and
 * selectable gift quantities.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class CydanixGiftConfig : BaseBean() {
    var download_single_gift_timeout: Long? = 0L //下载单个gif资源超时时间
    var gift_effect_priority_config: GiftEffectPriorityConfig? = null

    //礼物数量选择列表
    var gift_select_num_list: List<GiftNumSelectItem>? = null
}
