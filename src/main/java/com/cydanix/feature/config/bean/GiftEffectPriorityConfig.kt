package com.cydanix.feature.config.bean

import com.core.base.data.bean.BaseModel

class GiftEffectPriorityConfig : BaseModel() {
    /**
     * This property is nullable even though it defaults to false, so callers must treat null as
     * its own case.
     */
    var switch_on: Boolean? = false
    var strategy: String? = null // 优先级策略
}
