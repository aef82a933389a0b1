/*
 * Holds blind box naming, gift, reward and banner link values; any that are unset stay null.
 */
package com.cydanix.feature.config.bean

import com.torrato.mvvm.BaseModel

class BlindBoxBaseConfig : BaseModel(0) {
    var name: String? = null
    var gift_id: Int? = null
    var rewards: List<String>? = null
    var banner_jump_url: String? = null
}
