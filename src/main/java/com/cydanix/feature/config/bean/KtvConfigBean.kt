/*
 * Holds KTV settings: a switch that is off by default, plus optional tags, an applause gift id and
 * a ranking link.
 */
package com.cydanix.feature.config.bean

import com.torrato.mvvm.BaseModel

class KtvConfigBean : BaseModel(0) {
    var ktv_switch: Boolean = false

    var custom_tags: List<KtvTag>? = null

    /*
      鼓掌动画对应的礼物id
     */
    var applause_gift_id: Int? = null
    var ktv_week_rank_link: String? = null // ktv 排行榜 h5 地址
}
