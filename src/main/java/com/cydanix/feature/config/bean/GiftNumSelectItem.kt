package com.cydanix.feature.config.bean

import com.core.base.data.bean.BaseModel

class GiftNumSelectItem(
    var num: Int? = 1,
    var name: String? = null
) : BaseModel() {
    /**
     * The companion object is empty and declares nothing.
     */
    companion object {
    }
}
