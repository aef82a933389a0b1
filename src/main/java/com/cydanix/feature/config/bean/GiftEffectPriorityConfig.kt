/*
 * Holds a nullable switch that defaults to false, plus an optional strategy string.
 */
package com.cydanix.feature.config.bean

import com.torrato.mvvm.BaseModel

class GiftEffectPriorityConfig : BaseModel(0) {
    var switch_on: Boolean? = false
    var strategy: String? = null // 优先级策略
}
